package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.basscutter.view.CutterSeekBar

/** View binding of the cutter's saved sheet (layout fragment_cutter_saved), bound by hand in CutterSavedFragment. */
class CutterSavedBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adLayout: FrameLayout,
    @JvmField val btnAlarm: AppCompatTextView,
    @JvmField val btnNotification: AppCompatTextView,
    @JvmField val btnRename: AppCompatTextView,
    @JvmField val btnRingtone: AppCompatTextView,
    @JvmField val btnShare: AppCompatTextView,
    @JvmField val itemIcon: ImageView,
    @JvmField val itemSeekbar: CutterSeekBar,
    @JvmField val itemSubtitle: TextView,
    @JvmField val itemTitle: TextView,
    @JvmField val setAsLayout: LinearLayout,
    @JvmField val toolbarBack: ImageView,
    @JvmField val toolbarCreation: ImageView,
    @JvmField val toolbarGift: FrameLayout,
    @JvmField val toolbarHome: ImageView,
    @JvmField val toolbarTitle: TextView
)
