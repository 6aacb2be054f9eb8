package app.ui

import androidx.fragment.app.FragmentActivity
import com.fenvaro.tools.dialog.BaseDialogFragment

/** Shows a dialog over an activity; onReady runs with the dialog once its views are set up. */
object DialogUtils {
    @JvmStatic
    fun showDialog(dialog: BaseDialogFragment, activity: FragmentActivity, onReady: ((BaseDialogFragment) -> Any?)?) {
        dialog.showDialog(activity, onReady)
    }
}
