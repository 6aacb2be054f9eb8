/*
 * Runs one of many callback bodies from a single Function1 class, chosen by the integer tag, with
 * holder1 and holder2 cast to whatever that branch expects. invoke sends tags 0, 1, 2, 4, 5, 7,
 * 10, 11 and 22 to onCancel. It also sends any tag it does not list there, passing the argument as
 * a nullable Throwable. onCancel then runs a cleanup step: it unregisters a waiter or frame
 * callback under a lock, completes a future, or restarts a backup scheduler. Tags 16 and 21 go to
 * resolveClass. The remaining tags run inline: dialog list binding, lifecycle wiring, and type or
 * class lookups that return a value. If a tag is paired with holders of other types, the first
 * failing cast throws ClassCastException.
 */
package app.lambda

import android.app.Application
import android.os.CancellationSignal
import android.view.Choreographer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import com.fenvaro.soundrecorder2.databinding.ItemCloudDirectionPathBinding
import com.fenvaro.tools.dialog.BaseDialogFragment
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.DirectoryClickListener
import app.backup.CloudBackupManager
import model.CloudDirectory
import model.path
import task.BackupTaskScheduler

/**
 * Switches across lambdas representing various sorts of callbacks; [tag] selects the one to run,
 * with [holder1] and [holder2] as its captured values.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SwitchingLambda(
    val tag: Int,
    val holder1: Any?,
    val holder2: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Callback-style branches end in Unit, while the lookup branches (15 to 21) return their
     * computed value, so callers must know which tag they built.
     */
    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            0,
            1,
            2,
            4,
            5,
            7,
            10,
            11,
            22 -> onCancel(p1 as Throwable?).let { Unit }
            // Tag 3 passes the argument to holder1.n and then adds it to holder2 when holder2 is
            // not null; a null argument throws NullPointerException at the !! before either call.
            3 -> (holder1 as j.f0_2).n(p1!!).also { (holder2 as k.c_2?)?.add(p1) }.let { Unit }
            6 -> {
                val owner = p1 as g0.l_2
                val composition = holder1 as g0.z1_2
                // Tag 6 does nothing once composition.c is set; otherwise it always stores the new
                // content before deciding whether to register or apply it.
                if (!composition.c) {
                    val lifecycle = owner.a.lifecycle
                    val content = holder2 as Function2<*, *, *>
                    composition.z = content
                    // The first call records the lifecycle in q and registers the composition with
                    // it. Later calls forward the content only while the state is at least
                    // CREATED. Below CREATED, only z is updated.
                    if (composition.q == null) {
                        composition.q = lifecycle
                        lifecycle.a(composition)
                    } else if ((lifecycle as androidx.lifecycle.b0_2).d_3
                            .compareTo(androidx.lifecycle.r_2.CREATED) >= 0
                    ) {
                        composition.b.d(fc.k_2.i(-985537314, g0.y1_2(composition, content, 1), true))
                    }
                }
                Unit
            }

            12 -> {
                val directory = p1 as CloudDirectory
                val dialog = holder1 as CloudBackupAudioSelectedDialog
                val manager = holder2 as CloudBackupManager
                // Launching in the dialog's lifecycleScope on the Main dispatcher keeps
                // showBackupDirectionDialog on the main thread. The launch is cancelled with that
                // scope if the dialog's lifecycle is destroyed first.
                dialog.lifecycleScope.launch(Dispatchers.Main) {
                    dialog.showBackupDirectionDialog(directory, manager)
                }
                Unit
            }

            13 -> {
                // Tag 13 binds one directory row: the directory comes from the holder's bound
                // item, and holder1 and holder2 supply the dialog and adapter used by the row's
                // click listener.
                val viewHolder = p1 as z6.c_2
                val directory = viewHolder.c() as CloudDirectory
                val cachedBinding = viewHolder.c
                // binds the item view on first use and keeps the binding on the holder
                val binding: ItemCloudDirectionPathBinding
                if (cachedBinding == null) {
                    // The binding is created by reflectively calling the static method n with the
                    // item view. It is then cached on the holder, so each later rebind of the same
                    // holder skips reflection.
                    binding = ItemCloudDirectionPathBinding::class.java.getMethod("n", View::class.java)
                        .invoke(null, viewHolder.itemView) as ItemCloudDirectionPathBinding
                    viewHolder.c = binding
                } else {
                    binding = cachedBinding as ItemCloudDirectionPathBinding
                }
                val dialog = holder1 as CloudBackupAudioSelectedDialog
                val adapter = holder2 as z6.f_2
                val pathView: AppCompatTextView = binding.pathText
                val path = directory.path
                pathView.text = path
                val application: Application = dialog.requireActivity().application
                // If no directory is selected, selectedDirectory?.path is null and never equals
                // the row's path, so every row gets the normal text color.
                val selectedDirectory = CloudBackupManager.getInstance(application).selectedDirectory
                pathView.setTextColor(
                    if (path == selectedDirectory?.path)
                        dialog.requireContext().resources.getColor(R.color.colorAccent)
                    else
                        dialog.requireContext().resources.getColor(R.color.text_color)
                )
                // The "/" row is shown but gets no click listener from this branch.
                if (pathView.text != "/") {
                    binding.pathItem.setOnClickListener(DirectoryClickListener(0, directory, dialog, adapter))
                }
                Unit
            }

            // Tag 14 ignores the argument and calls holder1 with holder2 as the dialog, skipping
            // the call when holder1 is null.
            14 -> (holder1 as Function1<BaseDialogFragment, Any?>?)?.invoke(holder2 as BaseDialogFragment).let { Unit }
            15 -> {
                val accessorName = p1 as sd.f_2
                val property = holder1 as xc.s0_2
                // A direct name match returns just the property. Otherwise v runs before w, but
                // w's results come first in the combined collection.
                if (property.name == accessorName)
                    listOf(property)
                else {
                    val scope = holder2 as gd.o_2
                    val members = gd.o_2.v(scope, accessorName)
                    gd.o_2.w(scope, accessorName) + members
                }
            }

            16 -> resolveClass(p1 as sd.f_2)

            17 -> {
                val request = p1 as gd.r_2
                val scope = holder1 as gd.v_2
                // Tag 17 builds the class id from the owner's z and the request's name. It prefers
                // the request's own Java class, and otherwise looks up a binary class by that id.
                val classId = sd.b_2(scope.o.z, request.a)
                val ownerContext = scope.b
                val context = holder2 as h6.b_2
                var javaClass: jd.g_2? = request.b
                val kotlinClassFinder = (context.b as fd.a_2).c as zc.e_2
                (ownerContext.b as fd.a_2).d.c()
                val findResult = if (javaClass != null)
                    kotlinClassFinder.a((javaClass as ad.q_2).b().b())
                else
                    kotlinClassFinder.b(classId, rd.g_2.g)
                val kotlinClass = (findResult as? ld.w_2)?.a
                val kotlinClassId = if (kotlinClass != null) ad.d_2.a((kotlinClass as zc.d_2).a) else null
                var found: Any? = null
                // A Kotlin class id that fails this check leaves found as null and skips every
                // fallback below.
                if (kotlinClassId == null || kotlinClassId.b.e().d() && !kotlinClassId.c) {
                    // The lookup result starts as gd.t_2.e (fall back to Java lookup). It becomes
                    // gd.s_2 when a CLASS-kind binary class yields a descriptor, and gd.u_2.e for
                    // other kinds, which ends with null.
                    var lookupResult: com.google.android.play.core.appupdate.c_2 = gd.t_2.e
                    if (kotlinClass != null) {
                        val binaryClass = kotlinClass as zc.d_2
                        if (binaryClass.b.e == md.a_2.CLASS) {
                            val resolver = (ownerContext.b as fd.a_2).d
                            val classData = resolver.f(kotlinClass)
                            val descriptor: uc.f_2? = if (classData == null)
                                null
                            else
                                resolver.c().t.a(ad.d_2.a(binaryClass.a), classData)
                            if (descriptor != null) {
                                lookupResult = gd.s_2(descriptor)
                            }
                        } else {
                            lookupResult = gd.u_2.e
                        }
                    }
                    when (lookupResult) {
                        is gd.s_2 -> found = lookupResult.e
                        is gd.u_2 -> {}
                        is gd.t_2 -> {
                            if (javaClass == null) {
                                val finder = (context.b as fd.a_2).b
                                val packageFqName = classId.h()
                                // Nested names use '$' as in JVM binary names. For example,
                                // package a.b with relative name Outer.Inner gives
                                // "a.b.Outer$Inner". When packageFqName.d() is true, the result is
                                // "Outer$Inner" alone.
                                val relativeName = classId.i().b().replace('.', '$')
                                val className = if (!packageFqName.d())
                                    packageFqName.b() + "." + relativeName
                                else
                                    relativeName
                                javaClass = p7.f_2.P0(finder.a, className)?.let { ad.q_2(it) }
                            }
                            val fqName = if (javaClass != null) (javaClass as ad.q_2).b() else null
                            if (fqName != null && !fqName.d()) {
                                val parentFqName = fqName.e()
                                val ownerDescriptor = scope.o
                                // A Java class is accepted only when its parent name equals the
                                // same owner value the class id was built from.
                                if (parentFqName == ownerDescriptor.z) {
                                    found = gd.i_2(context, ownerDescriptor, javaClass, null)
                                }
                            }
                        }
                    }
                }
                found
            }

            18 -> {
                val index = (p1 as Number).toInt()
                // Tag 18 first looks up the index in holder1's map, which may be null or absent.
                val qualifiers = ((holder1 as kd.p_2?)?.a as Map<Any?, Any?>?)?.get(index) as kd.c_2?
                if (qualifiers != null) {
                    qualifiers
                } else {
                    val defaults = holder2 as Array<kd.c_2>
                    // Falls back to the defaults array only for an in-range index. With three
                    // defaults, index 3 or -1 yields kd.c_2.e instead of throwing.
                    if (index >= 0 && index <= defaults.size - 1) defaults[index] else kd.c_2.e
                }
            }

            19 -> {
                val annotated = p1 as vc.c_2
                val enhancement = holder1 as s8.k_2
                val type = (holder2 as kd.a_2).a
                // Tag 19 yields a Boolean. This early return exits invoke itself with true,
                // without checking the type's annotations.
                if (annotated is gd.f_2 && (annotated.g || enhancement.f == cd.b_2.TYPE_PARAMETER_BOUNDS)) {
                    return true
                }
                var nullable = false
                if (type != null) {
                    val classifier = (type as je.a0_2).E0().l()
                    // Otherwise the result is true only if the classifier passes rc.k_2.r, the
                    // annotation is found, and its targets list contains "TYPE". A null type gives
                    // false.
                    if (classifier != null && rc.k_2.r(classifier) != null) {
                        val annotations = enhancement.b()
                        val annotation = annotations.c(annotated, rc.o_2.t)
                        if (annotation != null) {
                            val targets = annotations.a(annotation, false)
                            if ((targets as List<*>).any { it == "TYPE" }) {
                                nullable = true
                            }
                        }
                    }
                }
                nullable
            }

            20 -> {
                val typeAndDefault = p1 as kd.a_2
                val enhancement = holder1 as s8.k_2
                val type = typeAndDefault.a
                val typeSystem = holder2 as me.j_2
                // Tag 20 returns null when enhancement.c is set and the type maps to a non-null
                // value through z and then r.
                if (enhancement.c) {
                    val flexible = if (type != null) typeSystem.z(type)?.let { typeSystem.r(it) } else null
                    if (flexible != null) {
                        return null
                    }
                }
                var arguments: List<kd.a_2>? = null
                if (type != null) {
                    val constructor = typeSystem.C(type)
                    if (constructor != null) {
                        // zip pairs each type parameter with its argument and stops at the shorter
                        // list. A star projection keeps the default qualifiers with a null type.
                        // Other arguments merge the defaults with their own annotations. A null
                        // type or constructor yields null.
                        arguments = (typeSystem.P(constructor) as Iterable<*>)
                            .zip(typeSystem.c(type) as Iterable<*>) { parameter, projection ->
                                val argument = projection as je.f1_2
                                val typeParameter = parameter as me.i_2
                                val starProjection = typeSystem.m(argument)
                                val defaultQualifiers = typeAndDefault.b
                                if (starProjection) {
                                    kd.a_2(null, defaultQualifiers, typeParameter)
                                } else {
                                    val argumentType = typeSystem.D(argument)
                                    kd.a_2(
                                        argumentType,
                                        enhancement.b().b(defaultQualifiers, argumentType.annotations),
                                        typeParameter
                                    )
                                }
                            }
                    }
                }
                arguments
            }

            21 -> resolveClass(p1 as sd.f_2)

            else -> onCancel(p1 as Throwable?).let { Unit }
        }
    }

    /**
     * Runs the per-tag cleanup step. Here p1 is the failure or cancellation cause, and null means
     * normal completion.
     */
    fun onCancel(p1: Throwable?) {
        when (tag) {
            0 -> {
                val clock = holder1 as j.h_2
                val awaiterRef = holder2 as Ref.ObjectRef<*>
                // Tag 0 removes the awaiter under clock.b. The ref must be filled before this
                // runs; otherwise UninitializedPropertyAccessException is thrown while holding the
                // lock.
                synchronized(clock.b) {
                    val awaiters = clock.q as MutableList<Any?>
                    val awaiter = awaiterRef.element
                        ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                    awaiters.remove(awaiter as j.f_2)
                }
            }

            1 -> {
                val owner = holder1 as j.y0_2
                val continuation = holder2 as ve.g_2
                // Tag 1 removes the continuation from owner.c under owner.b, so it is no longer in
                // that list after cancellation.
                synchronized(owner.b) {
                    (owner.c as MutableList<Any?>).remove(continuation)
                }
            }

            2 -> {
                val recomposer = holder1 as j.v1_2
                val runnerJobCause = holder2 as Throwable?
                synchronized(recomposer.d) {
                    // Under the recomposer lock, the close cause is runnerJobCause, with p1
                    // attached as suppressed unless p1 is a cancellation. When runnerJobCause is
                    // null, the cause stays null even if p1 is not. The state is always set to
                    // ShutDown.
                    var closeCause: Throwable? = null
                    if (runnerJobCause != null) {
                        if (p1 != null && p1 !is CancellationException) {
                            runnerJobCause.addSuppressed(p1)
                        }
                        closeCause = runnerJobCause
                    }
                    recomposer.f = closeCause
                    recomposer.l.h(j.o1_2.ShutDown)
                }
            }

            4 -> {
                val dispatcher = holder1 as g0.g0_2
                val callback = holder2 as Choreographer.FrameCallback
                // Tag 4 removes the frame callback from B under z, so it is removed under that
                // lock.
                synchronized(dispatcher.z) {
                    dispatcher.B.remove(callback)
                }
            }

            // Tag 5 unregisters the frame callback from the Choreographer held in a.
            5 -> (holder1 as g0.i0_2).a.removeFrameCallback(holder2 as Choreographer.FrameCallback)
            7 -> {
                val completer = holder1 as r0.h_2
                // Tag 7 maps completion onto the future: cancellation calls cancel(true), another
                // failure calls i(p1), and success calls h with holder2's value. d is always set.
                // a, b and c are cleared only when that call returns true.
                if (p1 != null) {
                    if (p1 is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.i(p1)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val value = (holder2 as ve.c0_2).d()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.h(value)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }

            10 -> {
                (holder1 as CancellationSignal?)?.cancel()
                (holder2 as ve.x0_2).c(null)
            }

            // Tag 11 acts only on normal completion. It resets flow to a pair of nulls and calls
            // resume.e(null) only when resume.c() is true. It then launches runNext in the
            // scheduler's scope, so a failed or cancelled run does not start the next one.
            11 -> if (p1 == null) {
                val scheduler = holder1 as BackupTaskScheduler
                scheduler.flow = Pair(null, null)
                if (scheduler.resume.c())
                    scheduler.resume.e(null)
                scheduler.scope.launch { scheduler.runNext() }
            }

            // Tag 22 removes the pending Runnable via removeCallbacks on holder1.c.
            22 -> (holder1 as we.c_2).c.removeCallbacks(holder2 as Runnable)

            else -> (holder1 as cf.d_2).e(holder2)
        }
    }

    /**
     * Tag 16 checks the name against scope.r, then scope.s, then the map in scope.t, and uses the
     * first match. Any other tag looks up an enum entry in members.a. The result is null when
     * nothing matches.
     */
    fun resolveClass(name: sd.f_2): uc.f_2? {
        var result: uc.f_2? = null
        when (tag) {
            16 -> {
                val scope = holder1 as gd.o_2
                val ownerDescriptor = scope.n
                if ((scope.r.invoke() as Set<*>).contains(name)) {
                    val context = holder2 as h6.b_2
                    val finder = (context.b as fd.a_2).b
                    // The !! throws NullPointerException if the owner descriptor has no class id.
                    val ownerClassId = zd.d_2.f(ownerDescriptor)!!
                    val classId = ownerClassId.d(name)
                    val packageFqName = classId.h()
                    val relativeName = classId.i().b().replace('.', '$')
                    val className = if (!packageFqName.d())
                        packageFqName.b() + "." + relativeName
                    else
                        relativeName
                    // The binary name is built as in tag 17. A class the finder cannot locate
                    // leaves the result null.
                    val javaClass = p7.f_2.P0(finder.a, className)?.let { ad.q_2(it) }
                    if (javaClass != null) {
                        result = gd.i_2(context, ownerDescriptor, javaClass, null)
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val context = holder2 as h6.b_2
                    val generated = buildList {
                        ((context.b as fd.a_2).x as ae.a_2).c(context, ownerDescriptor, name, this)
                    }
                    // No generated class gives null and exactly one is returned. Two or more throw
                    // IllegalStateException listing them.
                    when (generated.size) {
                        0 -> {}
                        1 -> result = generated.single() as uc.f_2
                        else -> error("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    val javaClass = (scope.t.invoke() as Map<Any?, Any?>)[name] as ad.w_2?
                    if (javaClass != null) {
                        val context = holder2 as h6.b_2
                        val storageManager = context.g() as ie.q_2
                        // The entry descriptor is built with context.g(), scope.n, and the names
                        // produced by ie.l_2 over gd.n_2(scope, 2).
                        val enumEntryNames = ie.l_2(storageManager, gd.n_2(scope, 2))
                        result = xc.u_2.C0(
                            context.g(),
                            scope.n,
                            name,
                            enumEntryNames,
                            b8.n_2.A(context, javaClass),
                            ((context.b as fd.a_2).j as zc.g_2).b(javaClass)
                        )
                    }
                }
            }

            else -> {
                val members = holder1 as s6.f_2
                // A name with no entry in members.a leaves the result null.
                val enumEntry = (members.a as Map<Any?, Any?>)[name] as nd.t_2?
                if (enumEntry != null) {
                    val classDescriptor = holder2 as he.i_2
                    // The entry is built under holder2's class descriptor using its G storage. Its
                    // body comes from a SwitchingLambda with tag 22 capturing that descriptor and
                    // the entry.
                    result = xc.u_2.C0(
                        classDescriptor.G.g(),
                        classDescriptor,
                        name,
                        members.c as ie.s_2,
                        he.a_2(classDescriptor.G.g(), j.n_2(22, classDescriptor, enumEntry)),
                        uc.t0_2.a
                    )
                }
            }
        }
        return result
    }
}
