/*
 * Acts as a one-argument function whose behaviour is picked by kind. Kinds 12 to 14 push a float
 * into a cutter dialog's label and seek bar. Kind 15 reacts to a boolean by updating a restore
 * view model. Kinds 16 to 18 turn collection elements, map entries and type projections into text.
 * captured is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException when invoked, and unknown kinds throw IllegalArgumentException.
 */
package app.backup.lambda

import androidx.lifecycle.viewModelScope
import android.widget.TextView
import com.fenvaro.basscutter.`R$string`
import com.fenvaro.basscutter.dialog.CutterPitchDialogFragment
import com.fenvaro.basscutter.dialog.CutterTempoDialogFragment
import com.fenvaro.basscutter.dialog.CutterVolumeDialogFragment
import controller.ResultTask
import java.util.Locale
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import restore.RestoreViewModel

/** One function object whose body is chosen by [kind]; [captured] is the value that body works on. */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Called from invoke only for kinds 12 to 14, so kind 14 lands in the else branch.
     */
    fun updateValue(value: Float) {
        when (kind) {
            12 -> {
                val percent = value
                val fragment = captured as CutterPitchDialogFragment
                // The bar is centred on 100 in tenths, and the label is derived back from the
                // rounded progress. For example, 2.54 gives progress 125 and a label of "2.5".
                val progress = Math.round(percent * 10 + 100)
                fragment.binding.apply {
                    (valueView as TextView).text = fragment.getString(
                        `R$string`.cutter_pitch_value, String.format(Locale.ENGLISH, "%.1f", (progress - 100) / 10f)
                    )
                    seekBar.setProgress(progress)
                }
            }
            // The label uses the raw value, while the bar is shifted by 50. For example, 25 gives
            // progress round(75) and a label of "1.25x".
            13 -> {
                val percent = value
                val fragment = captured as CutterTempoDialogFragment
                val progress = Math.round(percent + 50)
                val speed = (percent + 100) / 100
                fragment.binding.apply {
                    (valueView as TextView).text = fragment.getString(`R$string`.cutter_tempo_value, String.format(Locale.ENGLISH, "%.2fx", speed))
                    seekBar.setProgress(progress)
                }
            }
            else -> {
                // The value is a fraction, so 0.8 shows as "80%" and gives progress round(80).
                val percent = value
                val fragment = captured as CutterVolumeDialogFragment
                val progress = Math.round(percent * 100)
                fragment.binding.apply {
                    (valueView as TextView).text = fragment.getString(
                        `R$string`.cutter_volume_value, String.format(Locale.ENGLISH, "%d%%", progress)
                    )
                    seekBar.setProgress(progress)
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        12, 13, 14 -> {
            // A null or non-Float argument throws here before any view is touched.
            updateValue(p1 as Float)
            Unit
        }
        15 -> {
            // When false, nothing changes and Unit is still returned.
            if (p1 as Boolean) {
                // The account's name is shown, then the Drive is searched for its backups on IO.
                val owner = captured as RestoreViewModel
                RestoreViewModel.refreshLoginName(owner)
                owner.viewModelScope.launch(Dispatchers.IO, block = ResultTask(owner))
            }
            Unit
        }
        16 -> {
            // Identity comparison lets a collection that contains itself print a placeholder
            // instead of recursing into its own toString.
            if (p1 === captured as AbstractCollection<*>) "(this Collection)" else p1.toString()
        }
        17 -> {
            val entry = p1 as Map.Entry<*, *>
            val v = captured as AbstractMap<*, *>
            val key = entry.key
            val value = entry.value
            // The key and value are each checked against the map itself, so a self-reference on
            // either side cannot recurse.
            StringBuilder().append(if (key === v) "(this Map)" else key.toString()).append('=')
                .append(if (value !== v) value.toString() else "(this Map)").toString()
        }
        18 -> {
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            // A null variance marks a star projection, which has no type to print.
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                val text = type.toString()
                // Ordinals follow KVariance order, INVARIANT, IN and OUT, so an invariant
                // projection prints the bare type.
                when (variance.ordinal) {
                    0 -> text
                    1 -> "in $text"
                    2 -> "out $text"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
