/*
 * Only when auto backup is enabled, runs VoiceRecorderBackupRestore on the IO dispatcher to delete
 * the cloud record matching this recording's path and timestamp.
 */
package app.backup

import kotlinx.coroutines.Dispatchers

suspend fun ConditionalBackupRunner(
    cloudBackupManager: CloudBackupManager,
    newRecordFullPath: String,
    newRecordTimestamp: Int
) {
    if (cloudBackupManager.isAutoBackupEnabled()) {
        // 1. 在IO协程下
        CoroutineUtils.runInContext(Dispatchers.IO) {
            VoiceRecorderBackupRestore(this, cloudBackupManager, newRecordFullPath, newRecordTimestamp)
        }
    }
}
