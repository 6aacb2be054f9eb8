package app.backup.lambda

import app.backup.ui.BackupCallbacks
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity
import com.fenvaro.soundrecorder2.dialog.CommonDialog

/**
 * Actions of the backup screen; mode 3: the notification permission was refused, so the user is
 * told and offered the app's settings page.
 */
class SwitchFunction(val activity: BackupsActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        CommonDialog(
            activity, false, false, "",
            activity.getString(R.string.cloud_backup_enable_notifications_permission),
            activity.getString(R.string.ok), true, BackupCallbacks(activity, 0)
        ).show()
    }
}
