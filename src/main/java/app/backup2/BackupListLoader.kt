/*
 * Lists the contents of one cloud folder and posts the outcome back to the dialog. DriveFileLister
 * runs on the IO dispatcher. The dialog's lifecycleScope then launches BackupListResult with the
 * list, or BackupListError with a CancellationException, on the main dispatcher.
 */
package app.backup2

import androidx.lifecycle.lifecycleScope
import app.backup.CloudBackupManager
import app.backup.DriveFileLister
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import drive.CloudFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the list of backup files in [driveFile] and hands it to the dialog.
 */
class BackupListLoader(
    val dialog: CloudBackupAudioSelectedDialog,
    val driveFile: CloudFile
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = try {
            val account = CloudBackupManager.getInstance(dialog.requireActivity().application)
            withContext(Dispatchers.IO) { DriveFileLister(account, driveFile, -1).list(this) }
        } catch (th: CancellationException) {
            dialog.lifecycleScope.launch(
                Dispatchers.Main,
                block = BackupListError(
                    dialog,
                    th
                )
            )
            // Returning after the error launch means BackupListResult is never started for a
            // failed load.
            return
        }
        dialog.lifecycleScope.launch(
            Dispatchers.Main,
            block = BackupListResult(
                dialog,
                list
            )
        )
    }
}
