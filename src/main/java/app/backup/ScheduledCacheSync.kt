package app.backup

import app.database.DatabaseHolder
import records.BackupFailureRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.scheduledCacheSync(service: CloudBackupManager, delayMillis: Long) {
    // Only the timed-task clear runs on the IO dispatcher; the later insert runs in the caller's
    // context.
    withContext(Dispatchers.IO) {
        DatabaseHolder.database.getBackupFileDao().clearAndSetSeq(delayMillis)
    }
    val sysIdDao = DatabaseHolder.database.getBackupDao()
    val timestamp = System.currentTimeMillis()
    // delayMillis fills both of the first two fields, beside the current wall-clock time.
    val param = BackupFailureRecord(delayMillis, delayMillis, timestamp)
    sysIdDao.insertOrUpdate(param)
}
