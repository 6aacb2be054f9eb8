package restore

import android.app.Activity
import app.backup.CloudBackupManager
import app.drive.CloudFileTransfer

/** Takes up a sign-in kept from an earlier visit and shows its name. */
suspend fun RestoreViewModel.loadAccount(activity: Activity) {
    CloudFileTransfer.isAuthorized(CloudBackupManager.getInstance(activity.application).driveRepository, activity)
    RestoreViewModel.refreshLoginName(this)
}
