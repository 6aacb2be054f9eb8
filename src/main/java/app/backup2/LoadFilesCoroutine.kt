package app.backup2

import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import kotlinx.coroutines.CoroutineScope

/** The picker's refresh: loads the listing of its current folder again. */
class LoadFilesCoroutine(val dialog: CloudBackupAudioSelectedDialog, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BackupFolderLoader(dialog).invoke(scope)
    }
}
