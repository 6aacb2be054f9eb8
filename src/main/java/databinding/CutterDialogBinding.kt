package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.basscutter.`R$id`
import com.fenvaro.basscutter.`R$layout`
import com.fenvaro.basscutter.view.CutterSeekBar

/**
 * View binding of the cutter's bottom dialogs: the fade dialog binds its own layout by hand (its two bars are
 * seekBar and endView), the pitch, tempo and volume dialogs inflate dialog_cutter_tone (a bar between a minus
 * startView and a plus endView).
 */
class CutterDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnClose: TextView,
    @JvmField val line: View,
    @JvmField val seekBar: CutterSeekBar,
    @JvmField val endView: View,
    @JvmField val startView: View,
    @JvmField val valueView: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): CutterDialogBinding {
            val v = inflater.inflate(`R$layout`.dialog_cutter_tone, container, false)
            return CutterDialogBinding(
                v as ConstraintLayout, v.findViewById<TextView>(`R$id`.btn_close), v.findViewById<View>(`R$id`.line),
                v.findViewById<CutterSeekBar>(`R$id`.seek_bar), v.findViewById<View>(`R$id`.end_view),
                v.findViewById<View>(`R$id`.start_view), v.findViewById<View>(`R$id`.tv_value)
            )
        }
    }
}
