package databinding

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of the cutter's save dialog (layout dialog_cutter_save), bound by hand in SaveDialog. */
class CutterSaveBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnFormat: AppCompatTextView,
    @JvmField val etInput: EditText,
    @JvmField val btnCancel: TextView,
    @JvmField val btnConfirm: TextView
)
