/*
 * Walks four levels of the cloud backup tree, then restores the files found at the deepest level
 * on the IO dispatcher. A null listing cancels the scope and returns false. An empty listing at
 * the first three levels returns false without cancelling. True is returned only after RestoreTask
 * finishes.
 */
package app.backup

import cloud.CloudFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import transfer.CloudFileTransfer

// 逐级列出备份目录，每一级都取上一级列表中的第一项继续向下
suspend fun scanDirectories(scope: CoroutineScope, manager: BackupManager, onFinished: (() -> Unit)?, onProgress: ((Int, String, Int) -> Unit)?): Boolean {
    // Cleared first so the check before restoring sees only changes made during the listing.
    manager.restoring = false

    // The repository is re-read before each listing, so one that becomes null mid-walk counts as a
    // failure.
    var drive = manager.driveRepository
    val rootDir = if (drive != null) {
        CloudFileTransfer.listFiles(drive, manager.application, null, "VoiceRecorderBackup", null, ErrorReportLambda(scope, 3))
    } else null

    if (rootDir == null) {
        scope.cancel("获取 VoiceRecorder 文件目录失败")
        return false
    }
    if (rootDir.isEmpty()) {
        return false
    }

    drive = manager.driveRepository
    val dirAfterRoot = if (drive != null) {
        CloudFileTransfer.listFiles(drive, manager.application, null, null, rootDir[0].id, ErrorReportLambda(scope, 1))
    } else null

    if (dirAfterRoot == null) {
        scope.cancel("获取 设备 目录文件内容失败")
        return false
    }
    if (dirAfterRoot.isEmpty()) {
        return false
    }

    drive = manager.driveRepository
    val dirAfterDir = if (drive != null) {
        CloudFileTransfer.listFiles(drive, manager.application, null, null, dirAfterRoot[0].id, ErrorReportLambda(scope, 2))
    } else null

    if (dirAfterDir == null) {
        scope.cancel("获取 设备 目录文件内容失败")
        return false
    }
    if (dirAfterDir.isEmpty()) {
        return false
    }

    drive = manager.driveRepository
    val filesDir = if (drive != null) {
        CloudFileTransfer.listFiles(drive, manager.application, null, null, dirAfterDir[0].id, ErrorReportLambda(scope, 4))
    } else null

    if (filesDir == null) {
        scope.cancel("获取 设备 目录文件内容失败")
        return false
    }
    // An empty deepest level still proceeds; non-CloudFile entries are dropped.
    val cloudFiles = filesDir.filterIsInstance<CloudFile>()

    // If restoring became true while listing, onFinished runs and no restore starts.
    if (manager.restoring) {
        onFinished?.invoke()
        return false
    }

    withContext(Dispatchers.IO) {
        RestoreTask(manager, cloudFiles, onProgress, onFinished).run(this)
    }
    return true
}
