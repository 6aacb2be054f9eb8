package extension

import androidx.fragment.app.FragmentActivity
import com.fenvaro.tools.dialog.BaseDialogFragment

/** Shows the dialog over the activity; onDismiss runs when it closes. */
fun BaseDialogFragment.show(activity: FragmentActivity, onDismiss: ((BaseDialogFragment) -> Any?)?) =
    show(activity, onDismiss)
