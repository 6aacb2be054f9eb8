package app.backup

import android.app.Activity

/**
 * lifecycleScope is passed on as the task id.
 */
class ActivityBackupJob(
    private val backup: BackupManager,
    private val activity: Activity,
    private val lifecycleScope: Long
) {
    suspend fun run() {
        // Nothing is retried while backup is off.
        if (!backup.isBackupEnabled()) return
        backup.retryFailedBackups(
            activity = activity,
            taskId = lifecycleScope,
            showResult = true,
            onProgress = ProgressEventLambda.NULL_STATE,
            onComplete = ProgressEventLambda.ENABLED,
            onError = ProgressEventLambda.DISABLED
        )
    }
}
