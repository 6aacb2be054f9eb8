/*
 * Prepares the VoiceRecorderBackup folder in the drive repository and then hands it, with the
 * callbacks and duration, to DeviceBackupFolderSync on the IO dispatcher. It clears
 * manager.syncing, reports an initializing message, ensures a device UUID and lists files by that
 * name. An empty list leads to creating the folder, while a non-empty one leads to checking the
 * first folder's parent with getFile. After each remote call the run stops and invokes onDone if
 * manager.syncing is true, and a null listing or a failed creation cancels the caller's scope with
 * a message.
 */
package app.backup

import app.drive.CloudFileTransfer
import com.fenvaro.soundrecorder2.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import model.CloudFile

internal class BackupRunner(
    private val manager: CloudBackupManager,
    private val onMessage: ((Int, String, Int) -> Unit)?,
    private val onDone: (() -> Unit)?,
    private val syncLabel: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        // Cleared before any remote call, so the later checks see true only if the flag is set
        // again after this point.
        manager.syncing = false

        onMessage?.let { callback ->
            val label = manager.application.getString(R.string.cloud_backup_notes_initialize_backup_folder)
            callback(1, label, 0)
        }

        manager.ensureDeviceUuid()

        val entries = manager.driveRepository?.let {
            CloudFileTransfer.listFiles(
                repository = it,
                context = manager.application,
                fields = null,
                name = "VoiceRecorderBackup",
                parentId = null,
                onError = ErrorLambda(scope, 7),
            )
        }

        if (manager.syncing) {
            onDone?.invoke()
            return
        }

        if (entries == null) {
            scope.cancel("获取 VoiceRecorder 文件目录失败")
            return
        }

        val targetFolder = if (entries.isNotEmpty()) {
            val folders = entries.filter { it is CloudFile && it.isFolder }
            // These bare returns end the run without invoking onDone and without cancelling the
            // scope.
            if (folders.isEmpty()) return
            val candidate = folders.first() as CloudFile
            val parentId = candidate.parents.firstOrNull() ?: return
            val hasRoot = manager.driveRepository?.let {
                CloudFileTransfer.getFile(
                    repository = it,
                    context = manager.application,
                    fileId = parentId,
                    onError = ErrorLambda(scope, 8),
                )
            }
            if (manager.syncing) {
                onDone?.invoke()
                return
            }
            if (hasRoot != null) return
            candidate
        } else {
            val created = manager.driveRepository?.let {
                CloudFileTransfer.createFile(
                    repository = it,
                    context = manager.application,
                    name = "VoiceRecorderBackup",
                    mimeType = "application/vnd.google-apps.folder",
                    content = null,
                    parentId = null,
                    onError = ErrorLambda(scope, 9),
                )
            }
            if (manager.syncing) {
                onDone?.invoke()
                return
            }
            if (created == null) {
                scope.cancel("创建应用目录 VoiceRecorder 文件夹失败")
                return
            }
            created
        }

        // syncLabel is narrowed with toInt, which keeps only the low 32 bits; for example,
        // 4294967296 becomes 0.
        val durationMillis = syncLabel.toInt()
        try {
            withContext(Dispatchers.IO) {
                DeviceBackupFolderSync(this, manager, targetFolder, onDone, durationMillis, onMessage)
            }
        } catch (error: CancellationException) {
            error.printStackTrace()
            scope.cancel(error.message.toString())
        }
    }
}
