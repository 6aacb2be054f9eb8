package app.backup

import java.util.concurrent.CancellationException

suspend fun deleteWithFallbackJob(
    service: BackupManager,
    delayMillis: Long,
    onSuccess: Callback,
    onFailure: Callback
) {
    // Only CancellationException leads to onFailure; onSuccess runs only if uploadBackup returns
    // without throwing.
    try {
        service.uploadBackup(delayMillis, ProgressLambda(service, 0))
        onSuccess()
    } catch (e: CancellationException) {
        e.printStackTrace()
        e.message
        onFailure()
    }
}
