/*
 * Holds direct references to the cutter screen's toolbar, ad slot, waveform, edit buttons, time
 * labels and position markers. They are built once by inflating the layout and looking each view
 * up by id, so the screen reads fields instead of searching the view tree again.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvaro.basscutter.`R$id`
import com.fenvaro.basscutter.`R$layout`
import com.fenvaro.basscutter.view.CutterWaveformView

/**
 * View binding of the cutter screen (layout activity_bass_cutter).
 */
class ActivityBassCutterBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbarBack: ImageView,
    @JvmField val toolbarTitle: TextView,
    @JvmField val toolbarGift: FrameLayout,
    @JvmField val toolbarSave: TextView,
    @JvmField val adLayout: FrameLayout,
    @JvmField val waveformView: CutterWaveformView,
    @JvmField val btnTrim: TextView,
    @JvmField val btnCut: TextView,
    @JvmField val btnPlay: ImageView,
    @JvmField val btnStartReduce: TextView,
    @JvmField val btnStartAdd: TextView,
    @JvmField val btnEndReduce: TextView,
    @JvmField val btnEndAdd: TextView,
    @JvmField val btnSetStart: TextView,
    @JvmField val btnSetEnd: TextView,
    @JvmField val btnToStart: TextView,
    @JvmField val btnToEnd: TextView,
    @JvmField val btnVolume: TextView,
    @JvmField val btnTempo: TextView,
    @JvmField val btnPitch: TextView,
    @JvmField val btnFade: TextView,
    @JvmField val startTimeText: TextView,
    @JvmField val endTimeText: TextView,
    @JvmField val durationText: TextView,
    @JvmField val startPositionView: View,
    @JvmField val endPositionView: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBassCutterBinding {
            // Inflating with a null parent and attachToRoot false gives a detached tree, and the
            // root's XML layout parameters are not resolved against any parent. The caller must
            // attach root itself, for example as the activity's content view.
            val v = inflater.inflate(`R$layout`.activity_bass_cutter, null, false)
            // The cast requires the layout's root to be a LinearLayout. Arguments must stay in
            // constructor order, so a new view is added at the same position in both the parameter
            // list and this call. Every parameter is non-null, so an id missing from the layout
            // fails here with an exception rather than later.
            return ActivityBassCutterBinding(
                v as LinearLayout,
                v.findViewById<ImageView>(`R$id`.toolbar_back),
                v.findViewById<TextView>(`R$id`.toolbar_title),
                v.findViewById<FrameLayout>(`R$id`.toolbar_gift),
                v.findViewById<TextView>(`R$id`.toolbar_save),
                v.findViewById<FrameLayout>(`R$id`.ad_layout),
                v.findViewById<CutterWaveformView>(`R$id`.waveform_view),
                v.findViewById<TextView>(`R$id`.btn_trim),
                v.findViewById<TextView>(`R$id`.btn_cut),
                v.findViewById<ImageView>(`R$id`.btn_play),
                v.findViewById<TextView>(`R$id`.btn_start_reduce),
                v.findViewById<TextView>(`R$id`.btn_start_add),
                v.findViewById<TextView>(`R$id`.btn_end_reduce),
                v.findViewById<TextView>(`R$id`.btn_end_add),
                v.findViewById<TextView>(`R$id`.btn_set_start),
                v.findViewById<TextView>(`R$id`.btn_set_end),
                v.findViewById<TextView>(`R$id`.btn_to_start),
                v.findViewById<TextView>(`R$id`.btn_to_end),
                v.findViewById<TextView>(`R$id`.btn_volume),
                v.findViewById<TextView>(`R$id`.btn_tempo),
                v.findViewById<TextView>(`R$id`.btn_pitch),
                v.findViewById<TextView>(`R$id`.btn_fade),
                v.findViewById<TextView>(`R$id`.start_time_text),
                v.findViewById<TextView>(`R$id`.end_time_text),
                v.findViewById<TextView>(`R$id`.duration_text),
                v.findViewById<View>(`R$id`.start_position_view),
                v.findViewById<View>(`R$id`.end_position_view)
            )
        }
    }
}
