/*
 * Checks that the cloud backup tree has a single-path shape: VoiceRecorderBackup, then exactly one
 * child, then exactly one grandchild. run returns true only in that case. It walks the levels with
 * getOrNull and getOrNull2, logs when a listing comes back null, and returns false at any empty or
 * crowded level.
 */
package app.backup

import audio.CloudFile
import kotlinx.coroutines.CoroutineScope
import transfer.CloudFileTransfer
import util.CoroutineUtils

class RecorderDirCheckJob(
    private val scope: CoroutineScope,
    private val backup: BackupManager
) {
    suspend fun run(): Boolean {
        // ── 1. Look up the VoiceRecorderBackup folder ──
        val dirs = getOrNull()
        if (dirs == null) {
            CoroutineUtils.logError(scope, "获取 VoiceRecorder 文件目录失败")
            return false
        }
        if (dirs.isEmpty()) return false

        // ── 2. List the VoiceRecorderBackup folder ──
        val parentDirs = getOrNull2((dirs[0] as CloudFile).id, 12)
        if (parentDirs == null) {
            CoroutineUtils.logError(scope, "获取 设备 目录文件内容失败")
            return false
        }
        if (parentDirs.isEmpty()) return false

        // ── 3. Only a single device folder is accepted ──
        if (parentDirs.size > 1) return false

        // ── 4. The device folder must hold exactly one entry ──
        val subDirs = getOrNull2((parentDirs[0] as CloudFile).id, 11)
        if (subDirs == null) {
            CoroutineUtils.logError(scope, "获取 设备 目录文件内容失败")
            return false
        }
        if (subDirs.isEmpty()) return false

        // Exactly one entry gives true; two entries under the single child give false.
        return subDirs.size == 1
    }

    /**
     * Searches by folder name, not parent, and gives null when the repository is absent; otherwise
     * it returns whatever listFiles returns.
     */
    private suspend fun getOrNull(): List<*>? {
        val files = backup.driveRepository?.let { repo ->
            CloudFileTransfer.listFiles(
                repo, backup.application,
                folderId = null, folderName = "VoiceRecorderBackup", parentId = null,
                onError = ErrorReportLambda(scope, 13)
            )
        }
        return files
    }

    /**
     * Lists the children of parentId and tags failures with errorId, so each level reports its own
     * code.
     */
    private suspend fun getOrNull2(
        parentId: String,
        errorId: Int
    ): List<*>? {
        val files = backup.driveRepository?.let { repo ->
            CloudFileTransfer.listFiles(
                repo, backup.application,
                folderId = null, folderName = null, parentId = parentId,
                onError = ErrorReportLambda(scope, errorId)
            )
        }
        return files
    }
}
