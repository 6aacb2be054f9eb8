/*
 * Runs TimestampUpdateJob with backupTime on the IO dispatcher, then passes the same backupTime to
 * callback once that block returns.
 */
package app.backup

import kotlinx.coroutines.Dispatchers

suspend fun ExpiredRecordCleaner(
    cloudBackupManager: CloudBackupManager,
    backupTime: Long,
    callback: (Long) -> Unit
) {
    // 在IO协程下更新时间戳，完成后回调 backupTime
    CoroutineUtils.runInContext(Dispatchers.IO) {
       TimestampUpdateJob(cloudBackupManager, backupTime).run()
    }
    callback(backupTime)
}
