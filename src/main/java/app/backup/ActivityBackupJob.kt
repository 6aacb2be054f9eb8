package app.backup

import android.app.Activity

/**
 * lifecycleScope is passed on as the task id.
 */
class ActivityBackupJob(
    private val backup: CloudBackupManager,
    private val activity: Activity,
    private val lifecycleScope: Long
) {
    suspend fun run() {
        // Nothing is retried while backup is off.
        if (!backup.isAutoBackupEnabled()) return
        // Started posts no flag, a backed-up recording TRUE and a failed one FALSE.
        backup.retryFailedBackups(
            activity,
            lifecycleScope,
            true,
            ProgressEventLambda.NULL_STATE,
            ProgressEventLambda.ENABLED,
            ProgressEventLambda.DISABLED
        )
    }
}
