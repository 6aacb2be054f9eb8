package app.backup

import kotlinx.coroutines.CoroutineScope

/**
 * The backup run behind uploadBackup: ensures the Drive folders and backs up the recording with the
 * given id (0 for every recording), reporting each step to [request].
 */
class UploadJob(
    private val manager: CloudBackupManager,
    private val request: (Int, String, Int) -> Unit,
    private val onFinished: (() -> Unit)?,
    private val volumeId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BackupRunner(manager, request, onFinished, volumeId).run(scope)
    }
}
