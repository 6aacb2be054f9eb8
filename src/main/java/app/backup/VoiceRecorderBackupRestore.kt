/*
 * Walks VoiceRecorderBackup, then the folder named after this device's manufacturer and model,
 * then the folder named by the device UUID. It deletes the first record file whose name is the
 * recording's base name, an underscore and serialNumber. At every level only the first match is
 * followed; a null listing is logged and ends the run, while a missing folder or empty list
 * returns silently. It never reads the syncing flag or invokes any callback.
 */
package app.backup

import android.os.Build
import app.drive.CloudFileTransfer
import model.CloudFile
import kotlinx.coroutines.CoroutineScope

// VoiceRecorderBackup/设备名称/设备ID/记录文件：删除云端与 filePath 和 serialNumber 对应的记录
suspend fun VoiceRecorderBackupRestore(scope: CoroutineScope, cloudBackupManager: CloudBackupManager, filePath: String, serialNumber: Int) {

    //1.VoiceRecorderBackup文件[以及其下内容]
    val backupFolderContent: List<CloudFile>? = CloudFileTransfer.listFiles(cloudBackupManager.driveRepository, cloudBackupManager.application, name = "VoiceRecorderBackup") { errorMessage ->
        CoroutineUtils.logError(scope, errorMessage)
    }
    if (backupFolderContent == null) {
        CoroutineUtils.logError(scope, "获取 VoiceRecorderBackup 文件目录失败")
        return
    }
    // 2. --里面是否存在内容？
    if (backupFolderContent.isEmpty()) {
        // No folder of that name exists, so there is nothing to delete; otherwise the first entry
        // is treated as the backup folder.
        return
    }

    // 3. 获取 VoiceRecorderBackup 文件夹下的 设备 目录内容
    val deviceContent: List<CloudFile>? = CloudFileTransfer.listFiles(cloudBackupManager.driveRepository, cloudBackupManager.application, parentId = backupFolderContent[0].id) { errorMessage ->
        CoroutineUtils.logError(scope, errorMessage)
    }

    if (deviceContent == null) {
        CoroutineUtils.logError(scope, "获取 设备 目录文件内容失败")
        return
    }

    // 4. 查找 名称为本设备的文件夹
    val cloudFile = mutableListOf<CloudFile>()

    deviceContent.forEach { cloudFile2 ->
        if (cloudFile2.name == "${Build.MANUFACTURER} ${Build.MODEL}") {
            cloudFile.add(cloudFile2)
        }
    }
    // No folder for this device exists under the backup folder, so there is nothing to delete.
    if (cloudFile.isEmpty()) {
        return
    }

    // 5. 获取 设备文件夹 内容
    val deviceIdContent: List<CloudFile>? = CloudFileTransfer.listFiles(cloudBackupManager.driveRepository, cloudBackupManager.application, parentId = cloudFile[0].id) { errorMessage ->
        CoroutineUtils.logError(scope, errorMessage)
    }
    if (deviceIdContent == null) {
        CoroutineUtils.logError(scope, "获取 日期下 目录文件内容失败")
        return
    }

    // 5.1 查找 名称等于 设备UUID 的文件夹
    val deviceIdFolders = mutableListOf<CloudFile>()
    deviceIdContent.forEach { deviceIdFile ->
        if (deviceIdFile.name == cloudBackupManager.getDeviceUuid()) {
            deviceIdFolders.add(deviceIdFile)
        }
    }
    if (deviceIdFolders.isEmpty()) {
        return
    }

    // 5.2  获取文件夹内容
    val resultFiles: List<CloudFile>?
    resultFiles = CloudFileTransfer.listFiles(
        cloudBackupManager.driveRepository,
        cloudBackupManager.application,
        parentId = deviceIdFolders[0].id
    ) { errorMessage ->
        CoroutineUtils.logError(scope, errorMessage)
    }
    if (resultFiles == null) {
        CoroutineUtils.logError(scope, "获取 所有记录 目录文件内容失败")
        return
    }

    if (resultFiles.isEmpty()) {
        return
    }

    // 文件名（不含路径和扩展名）+ "_" + 序号
    val fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."))
    val name = fileName + "_" + serialNumber
    resultFiles.forEach { resultFile ->
        if (resultFile.name == name) {
            val lastCloudFile = resultFile
            // 6.移除云端指定文件
            val driveRepository = cloudBackupManager.driveRepository
            // Without a driveRepository the match is found but nothing is deleted, and the
            // function still returns.
            if (driveRepository != null) {
                CloudFileTransfer.deleteFile(driveRepository, cloudBackupManager.application, lastCloudFile.id) { errorMessage ->
                    CoroutineUtils.logError(scope, errorMessage)
                }
            }
            // Returning after the first match leaves any further files with the same name in
            // place.
            return
        }
    }
}
