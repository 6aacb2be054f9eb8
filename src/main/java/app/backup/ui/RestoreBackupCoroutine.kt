/*
 * Starts a cloud restore from the backups screen only when CloudBackupManager reports the recorder
 * directory available, and that check runs on the IO dispatcher. If the directory is available, it
 * shows a BackupProgressDialog titled with the cloud_restore string and keeps it in
 * activity.backupProgressDialog. The dialog gets a BackupProgressCallback built with 2. Otherwise
 * BannerLoadContinuation is launched on the main dispatcher.
 */
package app.backup.ui

import app.backup.CloudBackupManager
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity
import com.fenvaro.soundrecorder2.backup.ui.dialog.BackupProgressDialog
import dialogs.showDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun restoreBackupCoroutine(activity: BackupsActivity) {
    val instance: CloudBackupManager = CloudBackupManager.getInstance(activity.application)
    val is_dir_available = withContext(Dispatchers.IO) {
        instance.isRecorderDirAvailable()
    }
    if (is_dir_available) {
        val params = BackupProgressDialog.Builder().apply {
            a = activity.getString(R.string.cloud_restore)
        }
        activity.backupProgressDialog = BackupProgressDialog(params).also {
            it.showDialog(activity, BackupProgressCallback(activity, it, 2))
        }
    } else {
        val lifecycleScope = com.bumptech.glide.e_2.w(activity)
        lifecycleScope.launch(Dispatchers.Main, block = BannerLoadContinuation(activity))
    }
}
