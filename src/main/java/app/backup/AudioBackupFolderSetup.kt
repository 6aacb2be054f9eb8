/*
 * Finds or prepares the cloud folder for one recording's backup, then hands that folder to
 * VolumeHistoryUploader. It lists the children of parentFolder once and reuses that list for three
 * checks: folders tagged "Audio Backup Directory" are updated, a folder named exactly after the
 * recording is reused, and a folder ending in the recording's id suffix is renamed. If none match,
 * a new folder is created. Every failure cancels the calling CoroutineScope and then returns, and
 * progress messages go through notifyCallback only when it is non-null.
 */
package app.backup

import android.os.Build
import app.drive.CloudFileTransfer
import model.CloudFile
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.model.StorageVolumeModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.setupAudioBackupFolder(
    startId: Int,
    serviceId: Int,
    parentFolder: CloudFile,
    viewModel: CloudBackupManager,
    storageModel: StorageVolumeModel,
    notifyCallback: ((Int, String, Int) -> Unit)?
) {
    // This device-specific label is passed to every folder create and update call below, so
    // folders made on different devices can be told apart.
    val newFolderName = "Audio Backup Directory by ${Build.MANUFACTURER} ${Build.MODEL}_${viewModel.getDeviceUuid()}"
    
    // 使用 CloudFileTransfer.listFiles 获取文件列表
    val files = viewModel.driveRepository?.let { driveService ->
        CloudFileTransfer.listFiles(
            driveService,
            viewModel.application,
            "files(id, name, mimeType, parents, description, trashed)",
            null,
            parentFolder.id,
            onError = { error -> cancel(error.toString()) }
        )
    }

    if (files != null) {
        val filePath = storageModel.filePath
        if (filePath == null) {
            cancel("音频路径为空")
            // Here cancel only marks the scope as cancelled and does not throw, so the return is
            // what stops further work.
            return
        }
        if (!File(filePath).exists()) {
            cancel("音频文件不存在，则不要备份")
            return
        }
        // 文件名（不含扩展名）加上录音 ID 作为文件夹名
        val noteTitle = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")) +
            "_" + storageModel.id

        // Each folder with this exact description is updated one by one with newFolderName and no
        // error callback, so a failed update does not stop the backup.
        val filteredFiles = files.filter { it.isFolder && it.description == "Audio Backup Directory" }
        if (filteredFiles.isNotEmpty()) {
            for (file in filteredFiles) {
                viewModel.driveRepository?.let {
                    CloudFileTransfer.updateFile(it, viewModel.application, file.id, null, null, newFolderName, null)
                }
            }
        }

        // An exact name match is checked before the suffix fallback, and only the first match is
        // used.
        val matchedFolders = files.filter { it.isFolder && it.name == noteTitle }
        if (matchedFolders.isNotEmpty()) {
            if (notifyCallback != null) {
                val message = String.format(
                    viewModel.application.getString(R.string.cloud_backup_folder_created_des),
                    noteTitle
                )
                notifyCallback(serviceId, message, startId)
            }
            // The upload runs on the IO dispatcher, and invoke receives the scope of that
            // withContext block.
            withContext(Dispatchers.IO) {
                VolumeHistoryUploader(
                    startId,
                    serviceId,
                    matchedFolders[0],
                    viewModel,
                    storageModel,
                    noteTitle,
                    notifyCallback
                ).invoke(this)
            }
            // Returning here keeps the rename and create steps below from also running for a
            // folder that already matches.
            return
        }

        // Fallback: a folder ending in "_<id>" under another name is taken as this recording
        // under an old title and gets renamed.
        val matchedFolders2 = files.filter { file ->
            file.isFolder && file.name.endsWith("_" + storageModel.id)
        }
        
        // resultFolder is either a new folder or the renamed old one, and both cases continue into
        // the same upload below.
        val resultFolder: CloudFile = if (matchedFolders2.isEmpty()) {
            if (notifyCallback != null) {
                val message = String.format(
                    viewModel.application.getString(R.string.cloud_backup_notes_creating_folder_des),
                    noteTitle
                )
                notifyCallback(serviceId, message, startId)
            }
            val createdFolder = viewModel.driveRepository?.let {
                CloudFileTransfer.createFolder(
                    it,
                    viewModel.application,
                    noteTitle,
                    newFolderName,
                    parentFolder.id,
                    { error -> cancel(error.toString()) }
                )
            }
            // A null here means driveRepository was missing or createFolder returned no folder.
            if (createdFolder == null) {
                cancel("创建音频文件夹 $noteTitle 失败")
                return
            }
            if (notifyCallback != null) {
                val message = String.format(
                    viewModel.application.getString(R.string.cloud_backup_notes_creating_folder_success_des),
                    noteTitle
                )
                notifyCallback(serviceId, message, startId)
            }
            createdFolder
        } else {
            if (notifyCallback != null) {
                notifyCallback(
                    serviceId,
                    viewModel.application.getString(R.string.cloud_backup_notes_note_title_change_des),
                    startId
                )
            }
            // Only the first folder that ends in the id suffix is renamed; for example "oldname_7"
            // becomes "meeting_7".
            val folderToRename = matchedFolders2[0]
            val renamedFolder = viewModel.driveRepository?.let {
                CloudFileTransfer.updateFile(
                    it,
                    viewModel.application,
                    folderToRename.id,
                    noteTitle,
                    null,
                    newFolderName,
                    { error -> cancel(error.toString()) }
                )
            }
            // A null here means driveRepository was missing or updateFile returned no folder.
            if (renamedFolder == null) {
                cancel("重命名音频文件夹 $noteTitle 失败")
                return
            }
            if (notifyCallback != null) {
                val message = String.format(
                    viewModel.application.getString(R.string.cloud_backup_folder_rename_success_des),
                    folderToRename.name,
                    noteTitle
                )
                notifyCallback(serviceId, message, startId)
            }
            renamedFolder
        }

        // This is the same upload as in the exact-match path, but it uses the created or renamed
        // folder.
        withContext(Dispatchers.IO) {
            VolumeHistoryUploader(
                startId,
                serviceId,
                resultFolder,
                viewModel,
                storageModel,
                noteTitle,
                notifyCallback
            ).invoke(this)
        }
        return
    }

    // This line is reached only when the file list is null, either because driveRepository was
    // missing or because listFiles returned nothing.
    cancel("获取设备ID目录内的音频文件夹内容失败")
}
