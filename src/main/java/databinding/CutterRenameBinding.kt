package databinding

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of the cutter's rename dialog (layout dialog_cutter_rename), bound by hand in RenameDialog2. */
class CutterRenameBinding(
    @JvmField val root: LinearLayout,
    @JvmField val etInput: EditText,
    @JvmField val btnCancel: TextView,
    @JvmField val btnConfirm: TextView
)
