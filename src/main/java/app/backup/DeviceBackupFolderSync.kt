/*
 * Finds or creates, inside the cloud cache folder, a folder named after this device's manufacturer
 * and model, and hands it to DeviceFolderContentSync on the IO dispatcher. After each remote call
 * the syncing flag of cloudBackupManager is checked; when it is set, the optional callback is
 * invoked and the run stops. When not syncing, a failed listing or folder creation is logged
 * through scope and ends the run without invoking callback.
 */
package app.backup

import model.CloudFile

import android.os.Build
import app.drive.CloudFileTransfer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun DeviceBackupFolderSync (
    scope: CoroutineScope,
    cloudBackupManager: CloudBackupManager,
    cacheFolder: CloudFile, //  云端 cache备份文件夹
    callback: (() -> Unit)?,
    phoneOrTabletMode: Int,
    syncCallback: ((Int, String, Int) -> Unit)?
) {
    //1.获取 云端 cache备份文件夹 下 的内容
    val cacheFolderContent: List<CloudFile>? = CloudFileTransfer.listFiles(cloudBackupManager.driveRepository, cloudBackupManager.application, parentId = cacheFolder.id) { errorMessage ->
        CoroutineUtils.logError(scope, errorMessage)
    }
    // This check comes before the null check, so while syncing the callback fires even if listing
    // failed.
    if (cloudBackupManager.syncing) {
        callback?.invoke()
        return
    }
    if (cacheFolderContent == null) {
        CoroutineUtils.logError(scope, "获取 Automatic Backups 目录文件内容失败")
        return
    }

    // 2. 云端 cache备份文件夹 下是否存在同名文件夹
    val deviceFolders = mutableListOf<CloudFile>()
    // The name must equal manufacturer, a space, then model exactly; for manufacturer M and model
    // N the folder is "M N".
    cacheFolderContent.forEach { cloudFile ->
        if (cloudFile.name == "${Build.MANUFACTURER} ${Build.MODEL}") {
            deviceFolders.add(cloudFile)
        }
    }

    if (deviceFolders.isNotEmpty()) { // 存在同名文件夹
        // If several folders share that name, only the first in listing order is synced.
        val cloudFile = deviceFolders[0]
        try { // 在IO协程下
            CoroutineUtils.runInContext(Dispatchers.IO) {
                DeviceFolderContentSync(this, phoneOrTabletMode, cloudFile, cloudBackupManager, callback, syncCallback)
            }
        } catch (e: CancellationException) { // 记录日志
            // Only cancellation is caught here; it is printed and logged, and the function then
            // returns normally.
            e.printStackTrace()
            CoroutineUtils.logError(scope, e.message.toString())// Log the exception
        }
    } else { //4. 不存在 同名文件夹
        // 5. 创建 文件夹
        val folderName = "${Build.MANUFACTURER} ${Build.MODEL}"
        val driveRepository = cloudBackupManager.driveRepository
        // The name is built with the same formula as the search above, so later runs find this
        // folder instead of creating another.
        val newCloudFile: CloudFile? = CloudFileTransfer.createFolder(driveRepository, cloudBackupManager.application, folderName, parentId = cacheFolder.id) { errorMessage ->
            CoroutineUtils.logError(scope, errorMessage)
        }

        if (cloudBackupManager.syncing) {
            callback?.invoke()
            return
        }

        // 6. 查看是否 创建成功
        if (newCloudFile == null) {
            CoroutineUtils.logError(scope, "创建设备文件夹失败")
            return
        } else {
            // 6.1 else: 进入 设备文件夹
            try { // 在IO协程下
                CoroutineUtils.runInContext(Dispatchers.IO) {
                    DeviceFolderContentSync(this, phoneOrTabletMode, newCloudFile, cloudBackupManager, callback, syncCallback)
                }
            } catch (e: CancellationException) { // 记录日志
                e.printStackTrace()
                CoroutineUtils.logError(scope, e.message.toString())// Log the exception
            }
        }
    }
}
