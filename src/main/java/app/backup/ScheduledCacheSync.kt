/*
 * Resets the timed-task table on the IO dispatcher, then stores RecordingParams with the current
 * time once the reset has finished.
 */
package app.backup

import app.database.DatabaseHolder
import app.entity.RecordingParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.scheduledCacheSync(service: BackupManager, delayMillis: Long) {
    withContext(Dispatchers.IO) {
        DatabaseHolder.instance.timedTaskDao().clearAndSetSeq(delayMillis)
    }
    val sysIdDao = DatabaseHolder.instance.systemIdInfoDao()
    val timestamp = System.currentTimeMillis()
    // The same delayMillis fills both of the first two fields.
    val param = RecordingParams(delayMillis, delayMillis, timestamp)
    sysIdDao.insertOrUpdate(param)
}
