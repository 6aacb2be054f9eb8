/*
 * Runs a cloud backup scan for the dialog and, once it finishes, swaps the dialog's folder job for
 * a new BackupFolderLoader run. BackupScanJob runs on the IO dispatcher. A CancellationException
 * from it is passed to ErrorDisplayCoroutine on the main dispatcher, and the folder job is then
 * left as it was.
 */
package app.backup2

import androidx.lifecycle.lifecycleScope
import app.lambda.SwitchingLambda
import app.backup.BackupScanJob
import app.backup.CloudBackupManager
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Scans the cloud backup for the dialog, then restarts the dialog's folder job.
 */
class BackupDialogLoader(val dialog: CloudBackupAudioSelectedDialog) : suspend (CoroutineScope) -> Unit {
    /** The form the picker starts it in (no continuation of its own). */
    constructor(dialog: CloudBackupAudioSelectedDialog, continuation: Any?) : this(dialog)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val account = CloudBackupManager.getInstance(dialog.requireActivity().application)
        val result = try {
            withContext(Dispatchers.IO) {
                BackupScanJob(account, SwitchingLambda(12, dialog, account)).run(this)
            }
        } catch (th: CancellationException) {
            dialog.lifecycleScope.launch(Dispatchers.Main, block = ErrorDisplayCoroutine(dialog, th, null) as suspend CoroutineScope.() -> Unit)
            return
        }
        // A one-second pause separates the finished scan from the folder reload.
        delay(1000)
        account.account.toString()
        result.toString()
        // The previous folder job is cancelled before the new one is stored, so only the newest
        // BackupFolderLoader is held in folderJob.
        dialog.folderJob?.cancel()
        dialog.folderJob = dialog.lifecycleScope.launch(Dispatchers.IO, block = BackupFolderLoader(dialog))
    }
}
