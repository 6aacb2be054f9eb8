/*
 * Runs the backup upload with delayMillis, then passes that value to onSuccess, or to onFailure on
 * CancellationException; other exceptions propagate.
 */
package app.backup

import java.util.concurrent.CancellationException

suspend fun deleteWithFallbackJob(
    service: BackupManager,
    delayMillis: Long,
    onSuccess: (Long) -> Unit,
    onFailure: (Long) -> Unit
) {
    try {
        service.uploadBackup(delayMillis, ProgressLambda(service, 0))
        onSuccess(delayMillis)
    } catch (e: CancellationException) {
        e.printStackTrace()
        e.message
        onFailure(delayMillis)
    }
}
