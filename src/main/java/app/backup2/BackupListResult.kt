package app.backup2

import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import kotlinx.coroutines.CoroutineScope
import model.CloudFile

/** Shows a folder listing in the picker (null when the listing failed). */
class BackupListResult(
    val dialog: CloudBackupAudioSelectedDialog,
    val list: List<CloudFile>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CloudBackupAudioSelectedDialog.updateList(dialog, list)
    }
}
