package restore

import app.backup.CloudBackupManager
import app.backup.ui.BackupDialogCallback
import app.drive.CloudFileTransfer
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Takes up a sign-in kept from an earlier visit and shows its name; without one, auto backup is turned off. */
suspend fun RestoreViewModel.loadAccount(activity: BackupsActivity) {
    val signedIn = CloudFileTransfer.isAuthorized(CloudBackupManager.getInstance(activity.application).driveRepository, activity)
    RestoreViewModel.refreshLoginName(this)
    withContext(Dispatchers.Main) { BackupDialogCallback(activity, 2).invoke(signedIn) }
}
