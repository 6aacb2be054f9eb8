package app.backup2

import androidx.lifecycle.lifecycleScope
import app.backup.CloudBackupManager
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the listing of the picker's current folder (the last one the scan or the user opened);
 * with no current folder the picker shows its empty row.
 */
class BackupFolderLoader(val dialog: CloudBackupAudioSelectedDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val folder = CloudBackupManager.getInstance(dialog.requireActivity().application).account
        if (folder == null) {
            dialog.lifecycleScope.launch(Dispatchers.Main, block = BackupListResult(dialog, null))
            return
        }
        BackupListLoader(dialog, folder).invoke(scope)
    }
}
