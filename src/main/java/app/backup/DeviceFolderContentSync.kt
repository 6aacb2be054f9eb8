/*
 * Inside a device folder, finds or creates the subfolder named by the device UUID and runs a
 * CloudBackupTask for it on the IO dispatcher, passing both the device folder and the UUID folder.
 * It keeps the same order as DeviceBackupFolderSync: after each remote call, a set syncing flag
 * invokes callback and stops the run, then a null result is logged and stops it. A newly created
 * UUID folder gets the description "Audio Data".
 */
package app.backup

import model.CloudFile

import app.drive.CloudFileTransfer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun DeviceFolderContentSync (
    scope: CoroutineScope,
    phoneOrTabletMode: Int,
    cloudFile: CloudFile, // 设备文件夹
    cloudBackupManager: CloudBackupManager,
    callback: (() -> Unit)?,
    syncCallback: ((Int, String, Int) -> Unit)?,
) {
    //6.1.1 获取文件夹内容
    val deviceFolderContent =
        CloudFileTransfer.listFiles(cloudBackupManager.driveRepository, cloudBackupManager.application, parentId = cloudFile.id) { errorMessage ->
            CoroutineUtils.logError(scope, errorMessage)
        }

    if (cloudBackupManager.syncing) {
        callback?.invoke()
        return
    }

    if (deviceFolderContent == null) {
        CoroutineUtils.logError(scope, "获取设备文件夹内容失败")
        return
    }

    // 获取 设备随机UUID
    val uuid = cloudBackupManager.getDeviceUuid()

    val matchedFiles = mutableListOf<CloudFile>()
    // 6.2.判断 该文件夹[获取到的内容] 下，是否有 名称等于 uuid 的文件夹
    deviceFolderContent.forEach { cloudFile ->
        if (cloudFile.name == uuid) {
            matchedFiles.add(cloudFile)
        }
    }

    // An existing UUID folder is reused; with duplicates only the first listed one is used.
    if (matchedFiles.isNotEmpty()) { // 已存在 设备ID文件夹
        val deviceIdFolder = matchedFiles[0]
        try {
            // 在IO协程下
            CoroutineUtils.runInContext(Dispatchers.IO) {
                CloudBackupTask(phoneOrTabletMode, cloudFile, deviceIdFolder, cloudBackupManager, callback, syncCallback).run(this)
            }
        } catch (e: CancellationException) { // 记录日志
            e.printStackTrace()
            CoroutineUtils.logError(scope, e.message.toString())// Log the exception
        }
        // Returning here keeps the code below from creating a second UUID folder after the task
        // has run.
        return
    }

    // 不存在则创建 设备ID文件夹
    val deviceIdFolder: CloudFile? = CloudFileTransfer.createFolder(cloudBackupManager.driveRepository, cloudBackupManager.application, uuid, description = "Audio Data", parentId = cloudFile.id) { errorMessage ->
        CoroutineUtils.logError(scope, errorMessage)
    }

    // Checked before the null test, so a failed creation during syncing still invokes callback.
    if (cloudBackupManager.syncing) {
        callback?.invoke()
        return
    }

    if (deviceIdFolder == null) {
        CoroutineUtils.logError(scope, "创建设备ID文件夹失败")
        return
    } else {
        try {
            // 在IO协程下
            CoroutineUtils.runInContext(Dispatchers.IO) {
                // The newly created folder goes to the same task an existing one would.
                CloudBackupTask(phoneOrTabletMode, cloudFile, deviceIdFolder, cloudBackupManager, callback, syncCallback).run(this)
            }
        } catch (e: CancellationException) { // 记录日志
            e.printStackTrace()
            CoroutineUtils.logError(scope, e.message.toString())// Log the exception
        }
    }

}
