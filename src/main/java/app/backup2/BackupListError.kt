package app.backup2

import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/** A folder listing that was cancelled: the picker hides its spinner and shows why. */
class BackupListError(
    val dialog: CloudBackupAudioSelectedDialog,
    val error: CancellationException
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.binding?.loadingProgress?.visibility = android.view.View.GONE
        CloudBackupAudioSelectedDialog.addMessage(dialog, error.message.toString())
    }
}
