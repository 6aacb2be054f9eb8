/*
 * Deletes one named file from a cloud folder. It lists the folder with id fileA.id and keeps
 * non-folder entries named fileC. It then reports through logCallback before and after deleting a
 * match. If the listing or the deletion fails, it logs an error and stops.
 */
package app.backup

import model.CloudFile
import com.fenvaro.soundrecorder2.R
import app.drive.CloudFileTransfer
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteCloudFileJob(
    service: CloudBackupManager,
    fileA: CloudFile,
    logCallback: ((Int, String, Int) -> Unit)?,
    fileB: String,
    fileC: String,
    messageHeader: Int,
    messageDeleteSuccess: Int
) {
    val repository = service.driveRepository
    // A null repository also gives null files, so it takes the same error path as a failed
    // listing.
    val files = repository?.let { CloudFileTransfer.listFiles(it, service.application, null, null, fileA.id, onError = ErrorLambda(this, 9)) }
    if (files == null) {
        CoroutineUtils.logError(this, "获取设备ID目录内的音频文件夹内容失败")
        return
    }
    val matches = ArrayList<CloudFile>()
    for (file in files) {
        if (file is CloudFile && !file.isFolder && file.name == fileC) {
            matches.add(file)
        }
    }
    // Returns silently, with no callback, when nothing matches.
    if (matches.isEmpty()) return
    if (logCallback != null) {
        logCallback(messageDeleteSuccess,
            fileB + ": " +
                String.format(service.application.getString(R.string.cloud_backup_delete_file_des),
                    *arrayOf<Any>(fileC))
            , messageHeader)
    }
    // Only the first match is deleted, even when several files share the name.
    var chunkResult = matches[0]
    val deleted = service.driveRepository?.let {
        CloudFileTransfer.deleteFile(it, service.application, chunkResult.id, ErrorLambda(this, 10))
    }
    // A null result from a missing repository counts as failure, just like false.
    if (deleted != true) {
        CoroutineUtils.logError(this, "删除 $fileC 文件失败")
        return
    }
    if (logCallback != null) {
        logCallback(messageDeleteSuccess,
            fileB + ": " +
                String.format(service.application.getString(R.string.cloud_backup_delete_file_success_des),
                    *arrayOf<Any>(fileC))
            , messageHeader)
    }
}
