package app.backup

import c3.CloudFileTransfer
import com.fenvaro.soundrecorder2.R
import com.google.android.gms.measurement.internal.a_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import w6.CloudFile

internal class BackupRunner(
    private val manager: CloudBackupManager,
    private val onMessage: ec.o_2?,
    private val onDone: (() -> Unit)?,
    private val syncLabel: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        // Cleared first because it is re-checked after each Drive call. A value left true from an
        // earlier run would stop this one at the first check.
        manager.syncing = false

        onMessage?.let { callback ->
            val label = manager.application.getString(R.string.cloud_backup_notes_initialize_backup_folder)
            a_2.p(1, callback, label, 0)
        }

        manager.ensureDeviceUuid()

        val entries = manager.driveRepository?.let {
            CloudFileTransfer.w(
                repository = it,
                context = manager.application,
                fields = null,
                name = "VoiceRecorderBackup",
                parent = null,
                onProgress = ErrorLambda(scope, 7),
            )
        }

        // A stop takes precedence over failure handling: onDone runs and nothing is reported.
        if (manager.syncing) {
            onDone?.invoke()
            return
        }

        if (entries == null) {
            je.c_2.o(scope, "获取 VoiceRecorder 文件目录失败")
            return
        }

        // A non-empty listing reuses its first folder and an empty one creates the folder. A
        // listing holding only non-folders returns without creating anything.
        val targetFolder = if (entries.isNotEmpty()) {
            val folders = entries.filter { it is CloudFile && it.isFolder() }
            if (folders.isEmpty()) return
            val candidate = folders.first() as CloudFile
            val parentId = candidate.parents.firstOrNull() ?: return
            val hasRoot = manager.driveRepository?.let {
                CloudFileTransfer.v(
                    repository = it,
                    context = manager.application,
                    fileId = parentId,
                    onProgress = ErrorLambda(scope, 8),
                )
            }
            if (manager.syncing) {
                onDone?.invoke()
                return
            }
            // As in the search, the existing folder is used only when the parent lookup returns
            // null.
            if (hasRoot != null) return
            candidate
        } else {
            val created = manager.driveRepository?.let {
                CloudFileTransfer.k(
                    repository = it,
                    context = manager.application,
                    name = "VoiceRecorderBackup",
                    mimeType = "application/vnd.google-apps.folder",
                    fileSource = null,
                    size = null,
                    targetDriveId = null,
                    onProgress = ErrorLambda(scope, 9),
                )
            }
            if (manager.syncing) {
                onDone?.invoke()
                return
            }
            if (created == null) {
                je.c_2.o(scope, "创建应用目录 VoiceRecorder 文件夹失败")
                return
            }
            created
        }

        // toInt keeps only the low 32 bits, so 5_000_000_000 becomes 705_032_704.
        val durationMillis = syncLabel.toInt()
        try {
            // kotlinx.coroutines cancellation is this same exception type on the JVM. Catching it
            // logs the cancellation and returns normally instead of rethrowing.
            withContext(Dispatchers.IO) {
                DeviceBackupFolderSync(
                    durationMillis = durationMillis,
                    root = targetFolder,
                    mgr = manager,
                    onDone = onDone,
                    onLog = onMessage,
                ).run(this)
            }
        } catch (error: CancellationException) {
            error.printStackTrace()
            je.c_2.o(scope, error.message.toString())
        }
    }
}
