/*
 * Scans the cloud backup tree under the VoiceRecorderBackup folder one level at a time. Each
 * listed folder is recorded with its children in backup.scannedFolders and reported to the
 * optional listener. A run first tries to answer from an earlier recorded entry matching the
 * selected folder. Otherwise it descends to the device entries, then to the folder named after
 * this device or to the first entry. A missing repository or a null listing ends the scan with
 * null, and the deepest paths also return null after recording what they found.
 */
package app.backup

import android.os.Build
import app.ads.AdCallback
import audio.CloudFile
import kotlinx.coroutines.CoroutineScope
import model.isFolder
import transfer.CloudFileTransfer
import util.CoroutineUtils

/**
 * Keeps no scan state of its own, so repeated runs keep adding pairs to the same shared
 * scannedFolders list.
 */
class BackupScanJob(
    private val backup: BackupManager,
    private val listener: AdCallback?
) {
    suspend fun run(scope: CoroutineScope): Pair<CloudFile, List<CloudFile>>? {
        // ── 1. Reuse an already scanned entry of the selected folder ──
        val account = backup.selectedFolder
        if (account != null) {
            val pending = backup.scannedFolders
            val myTasks = pending.filter { it.first.name == backup.selectedFolder!!.name }
            // Exactly one recorded entry must match by name; with none or several matches the
            // cache is skipped and a fresh scan starts.
            if (myTasks.isNotEmpty() && myTasks.size == 1) {
                // Report every entry up to and including the matching one
                for (task in pending) {
                    listener?.onFileFound(task.first)
                    // Returns on the first name match, so entries recorded after it are neither
                    // reported nor returned.
                    if (task.first.name == backup.selectedFolder!!.name) return task
                }
            }
        }

        // ── 2. Look up the VoiceRecorderBackup folder ──
        val recorderDirs = backup.driveRepository?.let { repo ->
            CloudFileTransfer.listFiles(
                repo, backup.application,
                folderId = null,
                folderName = "VoiceRecorderBackup",
                parentId = null,
                onError = ErrorLambda(scope, 6)
            )
        } ?: return null

        // Drops any element of the untyped listing that is not a CloudFile before the folder
        // check.
        val recorderFiles = recorderDirs.filterIsInstance<CloudFile>()
        if (recorderFiles.isEmpty()) return null
        val recorderFolders = recorderFiles.filter { it.isFolder() }
        if (recorderFolders.isEmpty()) return null

        // If several folders share the name, only the first listed one is used.
        val rootDir = recorderFolders[0]
        // Without a parent id the next lookup has nothing to fetch, so the scan stops.
        if (rootDir.parents.isEmpty()) return null

        // ── 3. Go on only when the parent of the folder can't be fetched ──
        val parentDir = backup.driveRepository?.let { repo ->
            CloudFileTransfer.getFile(repo, backup.application, rootDir.parents[0], ErrorLambda(scope, 5))
        }
        if (parentDir != null) return null

        // ── 4. List the device folders ──
        val deviceDirFiles = backup.driveRepository?.let { repo ->
            CloudFileTransfer.listFiles(
                repo, backup.application,
                folderId = null,
                folderName = null,
                parentId = rootDir.id,
                onError = ErrorLambda(scope, 4)
            )
        } ?: return null

        val deviceDirs = deviceDirFiles.filterIsInstance<CloudFile>()
        if (deviceDirs.isEmpty()) return null

        // The root is recorded before any device entry is examined, so step 1 can match it in
        // later runs even when a deeper listing fails.
        backup.scannedFolders.add(Pair(rootDir, deviceDirs))
        listener?.onFileFound(rootDir)

        // Device folders are matched by "manufacturer model", e.g. Build values "Maker" and "M1"
        // give "Maker M1".
        val targetDevice = "${Build.MANUFACTURER} ${Build.MODEL}"
        // A plain file with that exact name is not a match; only folders count.
        val matchingDevices = deviceDirs.filter { it.isFolder() && it.name == targetDevice }

        if (matchingDevices.isEmpty()) {
            // ── 5a. No folder of this device: open the first entry ──
            val deviceFile = deviceDirs[0]
            val existFiles = backup.driveRepository?.let { repo ->
                CloudFileTransfer.listFiles(
                    repo, backup.application,
                    folderId = null, folderName = null,
                    parentId = deviceFile.id,
                    onError = ErrorLambda(scope, 1)
                )
            } ?: return null

            val existCloudFiles = existFiles.filterIsInstance<CloudFile>()
            val devicePair = Pair(deviceFile, existCloudFiles)
            backup.scannedFolders.add(devicePair)
            listener?.onFileFound(deviceFile)

            // No children gives null, several children return the device pair itself, and exactly
            // one child leads one level deeper.
            if (existCloudFiles.isEmpty()) return null
            if (existCloudFiles.size != 1) return devicePair

            val firstDir = existCloudFiles[0]
            val firstDirFiles = backup.driveRepository?.let { repo ->
                CloudFileTransfer.listFiles(
                    repo, backup.application,
                    folderId = null, folderName = null,
                    parentId = firstDir.id,
                    onError = ErrorLambda(scope, 0)
                )
            } ?: return null

            // The single child's listing is recorded and reported, and the caller still receives
            // null.
            backup.scannedFolders.add(Pair(firstDir, firstDirFiles.filterIsInstance<CloudFile>()))
            listener?.onFileFound(firstDir)
            return null
        }

        // ── 5b. List the folder of this device ──
        val timestampsFiles = backup.driveRepository?.let { repo ->
            CloudFileTransfer.listFiles(
                repo, backup.application,
                folderId = null, folderName = null,
                parentId = matchingDevices[0].id,
                onError = ErrorLambda(scope, 3)
            )
        }
        // Unlike the earlier listings, a failure at this level is also logged before returning
        // null.
        if (timestampsFiles == null) {
            CoroutineUtils.logError(scope, "获取 日期下 目录文件内容失败")
            return null
        }

        val timestampsCloud = timestampsFiles.filterIsInstance<CloudFile>()
        // When several device folders share the name, only the first is used.
        val timestampsPair = Pair(matchingDevices[0], timestampsCloud)
        backup.scannedFolders.add(timestampsPair)
        listener?.onFileFound(matchingDevices[0])

        // ── 5c. List the "all records" folder ──
        val allRecordsDirs = timestampsCloud.filter { it.name == backup.allRecordsFolderName() }
        // With no child named by allRecordsFolderName, the device folder's own pair is the result.
        if (allRecordsDirs.isEmpty()) return timestampsPair

        val backupDirFiles = backup.driveRepository?.let { repo ->
            CloudFileTransfer.listFiles(
                repo, backup.application,
                folderId = null, folderName = null,
                parentId = allRecordsDirs[0].id,
                onError = ErrorLambda(scope, 2)
            )
        }
        if (backupDirFiles == null) {
            CoroutineUtils.logError(scope, "获取 所有记录 目录文件内容失败")
            return null
        }

        val backupCloudFiles = backupDirFiles.filterIsInstance<CloudFile>()
        backup.scannedFolders.add(Pair(allRecordsDirs[0], backupCloudFiles))
        listener?.onFileFound(allRecordsDirs[0])

        // The all-records listing is only recorded and reported, and the caller receives null.
        return null
    }
}
