package app.backup.lambda

import ad.e0_2
import android.content.res.Configuration
import android.view.View
import androidx.core.view.w0_2
import androidx.datastore.preferences.protobuf.l1_2
import androidx.lifecycle.i0_2
import cd.o0_2
import com.fenvaro.basscutter.R
import com.fenvaro.basscutter.dialog.CutterPitchDialogFragment
import com.fenvaro.basscutter.dialog.CutterTempoDialogFragment
import com.fenvaro.basscutter.dialog.CutterVolumeDialogFragment
import controller.ResultController
import controller.ResultTask
import fc.b0_2
import g0.d1_2
import g0.q0_2
import g0.z_2
import app.lambda.e2_2
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import lc.g0_2
import s1.j0_2
import ve.h0_2
import xc.a1_2
import xc.b1_2
import xc.s0_2

/** One function object whose body is chosen by [kind]; [captured] is the value that body works on. */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : fc.m_2<Any?>(1), ec.k_2<Any?, Any?> {

    fun matchesDescriptor(descriptor: uc.c_2): Boolean = when (kind) {
        19 -> {
            // Only descriptors of kind 1 are looked up. Every other kind is rejected.
            if (descriptor.kind == 1) {
                val classDescriptor = descriptor.k_3() as uc.f_2
                tc.d_2.j.containsKey(vd.e_2.g(classDescriptor))
            } else {
                false
            }
        }
        else -> o0_2.j.containsKey(p7.f_2.l(captured as s0_2))
    }

    fun updateValue(value: Float) {
        when (kind) {
            // The label is worked out from the seek-bar progress rather than from the raw value,
            // so it shows the step the progress landed on. For example, progress 75 reads as
            // "-2.5".
            12 -> {
                val percent = value
                val fragment = captured as CutterPitchDialogFragment
                val progress = com.bumptech.glide.e_2.J(percent * 10 + 100)
                fragment.binding.apply {
                    // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale
                    // is.
                    valueText.text = fragment.getString(
                        R.string.cutter_pitch_value, String.format(Locale.ENGLISH, "%.1f", (progress - 100) / 10f)
                    )
                    seekBar.setProgress(progress)
                }
            }
            // The label uses the raw value, while the bar is shifted by 50. For example, 25 gives
            // progress J(75) and a label of "1.25x".
            13 -> {
                val percent = value
                val fragment = captured as CutterTempoDialogFragment
                val progress = com.bumptech.glide.e_2.J(percent + 50)
                val speed = (percent + 100) / 100
                fragment.binding.apply {
                    valueText.text = fragment.getString(R.string.cutter_tempo_value, String.format(Locale.ENGLISH, "%.2fx", speed))
                    seekBar.setProgress(progress)
                }
            }
            else -> {
                // The value is a fraction, so 0.8 shows as "80%" and gives progress J(80).
                val percent = value
                val fragment = captured as CutterVolumeDialogFragment
                val progress = com.bumptech.glide.e_2.J(percent * 100)
                fragment.binding.apply {
                    valueText.text = fragment.getString(
                        R.string.cutter_volume_value, String.format(Locale.ENGLISH, "%d%%", progress)
                    )
                    seekBar.setProgress(progress)
                }
            }
        }
    }

    /**
     * Nothing is done once v.g is set. Otherwise the callback runs under v.d, and v.h and h.d must
     * be non-null there.
     */
    fun accept(state: Any?) {
        when (kind) {
            0 -> {
                val v = captured as v_2
                if (v.g) return
                synchronized(v.d) {
                    val h = v.h!!
                    h.b.a(state, h.d!!)
                }
            }
            5 -> {
                val h = captured as xe.h_2
                h.p(Unit)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val v = captured as i0_2<Any?>
                v.k(state)
            }
        }
    }

    fun onError(e1: Throwable?) {
        when (kind) {
            // Any error is reported first. The entry keyed by the absolute path is then removed
            // under j0_2.k whether or not there was an error.
            7 -> {
                if (e1 != null) {
                    val c = captured as j0_2
                    c.g.h(s1.j_2(e1))
                }
                val v = captured as j0_2
                synchronized(j0_2.k) {
                    j0_2.j.remove(v.c().absolutePath)
                }
            }
            else -> {
                val v = captured as androidx.work.l_2<*>
                // A null error means success, so the future must already be done. A cancellation
                // cancels it with interruption. Any other error is passed on as its cause, or as
                // itself when it has no cause.
                if (e1 == null) {
                    if (!v.a.isDone) throw IllegalArgumentException("Failed requirement.")
                } else if (e1 is CancellationException) {
                    v.a.cancel(true)
                } else {
                    v.a.j(e1.cause ?: e1)
                }
            }
        }
    }

    override fun m(p1: Any?): Any? = when (kind) {
        0 -> {
            accept(p1)
            Unit
        }
        1 -> {
            val scope = p1 as e0.j_2
            e0.j_2.b(scope, captured as e0.k_2)
            Unit
        }
        2 -> {
            val event = p1 as d1_2
            val v = captured as g0.w_2
            if (event.b.contains(event)) v.a.snapshotObserver.a(event, v.v, j.n_2(3, event, v))
            Unit
        }
        3 -> {
            val value = p1 as Configuration
            (captured as q_2 as e2_2).e(value)
            Unit
        }
        4 -> {
            val v = captured as q0_2
            z_2(v)
        }
        5 -> {
            accept(p1)
            Unit
        }
        6 -> {
            val receiver = p1 as h0.q_2
            val role = (captured as h0.e_2).a
            (receiver as h0.g_2).a.put(h0.o_2.b, h0.e_2(role))
            Unit
        }
        7 -> {
            onError(p1 as Throwable?)
            Unit
        }
        8 -> {
            val entry = p1 as Map.Entry<*, *>
            vb.t_2.Z0(captured as Collection<*>, w0_2.k(entry.value as View))
        }
        9 -> {
            accept(p1)
            Unit
        }
        10 -> {
            @Suppress("UNCHECKED_CAST")
            val spans = p1 as List<o2.a_2>
            var total = 0
            for (span in spans) {
                total += span.a.b - span.a.a + 1 - span.b.size
            }
            val start = spans.minOf { it.a.a }
            val end = spans.maxOf { it.a.b }
            // Positions in the covered range that lie inside more than one span.
            val overlap = (start..end).count { position ->
                spans.count { it.a.a <= position && position <= it.a.b } > 1
            }
            val candidate = o2.c_2(total, overlap, spans)
            @Suppress("UNCHECKED_CAST")
            val v = captured as fc.w_2<o2.c_2>
            val best = v.a
            // Orders by c, then by b when c ties. A candidate that compares equal on both does not
            // replace v.a.
            val byC = candidate.c.compareTo(best.c)
            if ((if (byC == 0) candidate.b.compareTo(best.b) else byC) < 0) v.a = candidate
            Unit
        }
        11 -> {
            onError(p1 as Throwable?)
            Unit
        }
        12, 13, 14 -> {
            updateValue(p1 as Float)
            Unit
        }
        15 -> {
            // Handling runs only for true. A false result is ignored.
            if (p1 as Boolean) {
                val owner = captured as ResultController
                ResultController.handleResult(owner)
                je.c_2.b0(g0_2.q(owner), h0_2.b, 0, ResultTask(owner, null), 2)
            }
            Unit
        }
        16 -> {
            // Printing the collection itself as text stops toString from recursing without end
            // when the collection contains itself.
            if (p1 === captured as vb.a_2<*>) "(this Collection)" else p1.toString()
        }
        17 -> {
            val entry = p1 as Map.Entry<*, *>
            val v = captured as vb.f_2<*, *>
            val key = entry.key
            val value = entry.value
            // Both the key and the value are checked for being the map itself, for the same
            // reason.
            StringBuilder().append(if (key === v) "(this Map)" else key.toString()).append('=')
                .append(if (value !== v) value.toString() else "(this Map)").toString()
        }
        18 -> {
            val projection = p1 as lc.z_2
            val variance = projection.a
            // A null variance prints as "*". Ordinals 0, 1 and 2 map to the bare type, "in" and
            // "out", and any other ordinal throws.
            if (variance == null) {
                "*"
            } else {
                val type = projection.b
                val text = (type as? b0_2)?.g(true) ?: type.toString()
                when (variance.ordinal) {
                    0 -> text
                    1 -> "in $text"
                    2 -> "out $text"
                    else -> throw l1_2(0, 0)
                }
            }
        }
        19 -> matchesDescriptor(p1 as uc.c_2)
        20 -> {
            val module = p1 as uc.a0_2
            module.j().g((captured as rc.k_2).u())
        }
        21 -> {
            // Leaves out synthetic methods and an enum's generated values() and valueOf(String).
            val method = p1 as Method
            // Synthetic methods are always left out. values() and valueOf(String) are filtered
            // only when the captured class is an enum.
            if (method.isSynthetic) {
                false
            } else if (!(captured as ad.q_2).a.isEnum) {
                true
            } else {
                when (method.name) {
                    "values" -> method.parameterTypes.isNotEmpty()
                    "valueOf" -> !Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                    else -> true
                }
            }
        }
        22 -> matchesDescriptor(p1 as uc.c_2)
        23 -> {
            // Value stored under this name or its parent, taking the key with the shortest remainder.
            val fqName = p1 as sd.c_2
            val matching = LinkedHashMap<Any?, Any?>()
            for ((key, value) in (captured as cd.g0_2).b) {
                val name = key as sd.c_2
                // Only the name itself and its direct parent match, and no parent is tried when
                // d() is true. The result is null when nothing matches.
                if (fqName == name || (if (fqName.d()) null else fqName.e()) == name) {
                    matching[key] = value
                }
            }
            matching.takeIf { it.isNotEmpty() }?.entries
                ?.minByOrNull { r8.k_2.k0(it.key as sd.c_2, fqName).b().length }?.value
        }
        24 -> {
            val annotation = p1 as jd.a_2
            val data = captured as fd.d_2
            dd.c_2.b(data.a, annotation, data.c)
        }
        25 -> {
            val typeParameter = p1 as e0_2
            val v = captured as fd.f_2
            (v.d[typeParameter] as Int?)?.let { index ->
                val context = v.a
                val child = h6.b_2(context.b as fd.a_2, v, context.d as ub.e_2<*>)
                val owner = v.b
                gd.j0_2(kotlin.jvm.internal.Intrinsics.B(child, owner.annotations), typeParameter, v.c + index, owner)
            }
        }
        26 -> {
            // Accepted members, minus Object's equals/hashCode/toString redeclared on an interface.
            val member = p1 as ad.z_2
            if ((captured as gd.a_2).b.m(member) as Boolean) {
                val declaringClass = (member.a() as Method).declaringClass
                // Members on classes are kept. On interfaces, toString and hashCode are dropped
                // only when they take no parameters, and equals only when its parameter type is
                // java.lang.Object.
                !(declaringClass.isInterface && when (member.b().b()) {
                    "toString", "hashCode" -> member.f().isEmpty()
                    "equals" -> {
                        val type = (vb.t_2.v1(member.f()) as ad.f0_2?)?.a
                        val classifier = (type as? jd.i_2)?.let { (it as ad.s_2).b }
                        classifier is jd.g_2 && (classifier as ad.q_2).b().b() == "java.lang.Object"
                    }
                    else -> false
                })
            } else {
                false
            }
        }
        27 -> {
            val v = captured as gd.i_2
            gd.o_2(v.F, v, v.D, v.E != null, v.M)
        }
        28 -> {
            val visitor = p1 as kd.o_2
            visitor.c("java/util/Spliterator", kd.i_2.b, kd.i_2.b)
            Unit
        }
        else -> {
            val descriptor = p1 as uc.c_2
            (descriptor.T()[(captured as a1_2).A] as b1_2).type
        }
    }
}
