/*
 * Retries failed backups for one activity, but only while backup is enabled. Implementing a
 * suspend function type lets the job be invoked with a CoroutineScope, and that call just runs
 * run.
 */
package app.backup

import android.app.Activity

class ActivityBackupJob(
    private val backup: BackupManager,
    private val activity: Activity,
    private val lifecycleScope: Long
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // With backup disabled the retry is skipped entirely.
        if (!backup.isBackupEnabled()) return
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
