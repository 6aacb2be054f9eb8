package dialogs

import androidx.fragment.app.FragmentActivity
import com.fenvaro.tools.dialog.BaseDialogFragment

/** Shows the dialog over the activity; onReady runs with it once its views are set up. */
fun BaseDialogFragment.showDialog(activity: FragmentActivity, onReady: ((BaseDialogFragment) -> Any?)?) =
    showDialog(activity, onReady)
