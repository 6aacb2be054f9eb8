package controller

import app.backup.BackupFileSearch
import app.backup.CloudBackupManager
import kotlinx.coroutines.CoroutineScope
import restore.RestoreViewModel

/**
 * Runs after a sign-in from the backup screen: looks on the Drive for this account's backups and
 * posts the answer, which the screen takes as the sign-in's result (a waiting backup starts, or
 * the restore prompt shows).
 */
class ResultTask(val owner: RestoreViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.backupFound.postValue(BackupFileSearch(CloudBackupManager.getInstance(owner.getApplication())).search())
    }
}
