package app.backup

import app.cloud.CloudFile
import app.util.CoroutineUtils
import com.fenvaro.soundrecorder2.R
import com.google.android.gms.measurement.internal.a_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteCloudFileJob(
    service: BackupManager,
    fileA: CloudFile,
    logCallback: LogCallback?,
    fileB: String,
    fileC: String,
    messageHeader: Int,
    messageDeleteSuccess: Int
) {
    val repository = service.driveRepository
    // A null listing, from a missing repository or a null result, logs an error and ends the job.
    val files = repository?.listFiles(service.application, null, null, fileA.id, ScopeCallback(this, 9))
    if (files == null) {
        CoroutineUtils.logError(this, "获取设备ID目录内的音频文件夹内容失败")
        return
    }
    val matches = ArrayList<CloudFile>()
    for (file in files) {
        // Only non-folder entries whose name equals fileC exactly count as matches.
        if (file is CloudFile && !file.isFolder() && file.name == fileC) {
            matches.add(file)
        }
    }
    // With no match nothing is deleted and logCallback is never called.
    if (matches.isEmpty()) return
    if (logCallback != null) {
        a_2.p(messageDeleteSuccess, logCallback,
            a_2.s(fileB, ": ",
                String.format(service.application.getString(R.string.cloud_backup_delete_file_des),
                    *arrayOf<Any>(fileC))
            ), messageHeader)
    }
    // Only the first match is deleted; other files with the same name stay.
    var chunkResult = matches[0]
    val deleted = service.driveRepository?.let {
        it.driveApi.deleteFile(service.application, chunkResult.id, ScopeCallback(this, 10))
    }
    // The success message is sent only after a non-null delete result.
    if (deleted == null) {
        CoroutineUtils.logError(this, "删除 $fileC 文件失败")
        return
    }
    if (logCallback != null) {
        a_2.p(messageDeleteSuccess, logCallback,
            a_2.s(fileB, ": ",
                String.format(service.application.getString(R.string.cloud_backup_delete_file_success_des),
                    *arrayOf<Any>(fileC))
            ), messageHeader)
    }
}
