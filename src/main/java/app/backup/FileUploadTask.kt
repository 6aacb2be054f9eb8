package app.backup

import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.model.StorageVolumeModel
import com.google.api.client.http.FileContent
import app.drive.CloudFileTransfer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import model.CloudFile

/**
 * Syncs one volume's file into backupFolder. Every progress report carries progressTotal first and
 * volumeId last.
 */
internal class FileUploadTask(
    private val volumeId: Int,
    private val progressTotal: Int,
    private val backupFolder: CloudFile,
    private val manager: CloudBackupManager,
    private val volumeModel: StorageVolumeModel,
    private val progressCallback: ((Int, String, Int) -> Unit)?
) {
    suspend fun run(scope: CoroutineScope) {
        val folderFiles = manager.driveRepository?.let {
            CloudFileTransfer.listFiles(it, manager.application, null, null, backupFolder.id) { error ->
                scope.cancel(error)
            }
        }
            ?: return scope.cancel("获取设备ID目录内的音频文件夹内容失败")

        val path = volumeModel.filePath
        val startIndex = path.lastIndexOf("/")
        // Local file name after the last "/", so "/a/b/rec1.mp3" gives "rec1.mp3". A path without
        // "/" is used whole.
        val randomPart = path.substring(startIndex + 1)

        val fileCandidates = folderFiles.filter { cloudFile ->
            !cloudFile.isFolder && cloudFile.name == randomPart
        }

        // An exact name match is checked before the extension check. Because of that order, a file
        // already present is only reported and never rewritten.
        if (fileCandidates.isNotEmpty()) {
            val progress = progressCallback
            if (progress != null) {
                val template = manager.application.getString(R.string.cloud_backup_file_version_consistency_des)
                progress(
                    progressTotal,
                    String.format(template, randomPart),
                    volumeId
                )
            }
            return
        }

        // Any other .amr, .mp3 or .3gpp file in the folder counts as an older version of this
        // volume's file.
        val mismatchedFiles = folderFiles.filter { cloudFile ->
            cloudFile.name.let { name ->
                !cloudFile.isFolder && (name.endsWith(".amr") || name.endsWith(".mp3") || name.endsWith(".3gpp"))
            }
        }

        if (mismatchedFiles.isNotEmpty()) {
            val progress = progressCallback
            if (progress != null) {
                val template = manager.application.getString(R.string.cloud_backup_file_version_not_consistency_des)
                progress(
                    progressTotal,
                    String.format(template, randomPart),
                    volumeId
                )
            }
            val updated = manager.driveRepository?.let { repository ->
                val firstFile = mismatchedFiles[0]
                CloudFileTransfer.updateFile(repository, manager.application, firstFile.id, randomPart, null, null) { error ->
                    scope.cancel(error)
                }
            }
            if (updated == null) {
                // Cancelling does not skip the return below, so nothing is uploaded after a failed
                // update.
                scope.cancel("更新 $randomPart 文件内容失败")
            } else {
                val updateCallback = progressCallback
                if (updateCallback != null) {
                    val template = manager.application.getString(R.string.cloud_backup_file_updated_success_des)
                    updateCallback(
                        progressTotal,
                        String.format(template, randomPart),
                        volumeId
                    )
                }
            }
            return
        }

        val localFile = java.io.File(volumeModel.filePath)
        val fileContent = FileContent(null, localFile)

        val startCallback = progressCallback
        if (startCallback != null) {
            val template = manager.application.getString(R.string.cloud_backup_upload_file_des)
            startCallback(
                progressTotal,
                String.format(template, localFile.name),
                volumeId
            )
        }

        // A new file is created only when the folder holds neither a same-named file nor any audio
        // file with those extensions.
        val uploadResponse = manager.driveRepository?.let { repository ->
            val name = localFile.name
            val folderId = backupFolder.id
            CloudFileTransfer.createFile(repository, manager.application, name, content = fileContent, parentId = folderId) { error ->
                scope.cancel(error)
            }
        }

        if (uploadResponse == null) {
            scope.cancel("创建 ${localFile.name} 文件失败")
        } else {
            val uploadCallback = progressCallback
            if (uploadCallback != null) {
                val template = manager.application.getString(R.string.cloud_backup_upload_file_success_des)
                uploadCallback(
                    progressTotal,
                    String.format(template, localFile.name),
                    volumeId
                )
            }
        }
    }
}
