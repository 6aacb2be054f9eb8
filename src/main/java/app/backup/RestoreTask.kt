/*
 * Restores recordings and their metadata from cloud backup folders into local storage and
 * databases. run walks the given items and passes each folder to downloadFile, which lists the
 * folder's children and needs at least one audio file and a history.json. That JSON becomes a
 * StorageVolumeModel, which restoreFromData reconciles with the local volume record: it may rename
 * or delete local files, update or insert rows, and launch the audio download. It then restores
 * marks from mark.json and finally restores and reloads notes. manager.restoring is polled between
 * steps as a cancel request, and manager.state moves from DOWNLOAD to RESTORE_FILE.
 */
package app.backup

import android.database.sqlite.SQLiteDatabase
import android.media.MediaScannerConnection
import app.database.MarkStore
import app.drive.CloudFileTransfer
import model.CloudFile
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.entity.MarkEntity
import com.fenvaro.soundrecorder2.model.StorageVolumeModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.StorageVolumeRepository

/**
 * itemList holds the top-level cloud entries. progressCallback gets (1, message, 0) at each stage,
 * and onCancelCallback fires whenever a restoring check aborts.
 */
internal class RestoreTask(
    private val manager: CloudBackupManager,
    private val itemList: List<CloudFile>?,
    private val progressCallback: ((Int, String, Int) -> Unit)?,
    private val onCancelCallback: (() -> Unit)?,
) {
    /**
     * Returns true when every folder finishes or nothing needs restoring, and false on cancel or
     * on a failure reported by downloadFile.
     */
    suspend fun run(scope: CoroutineScope): Boolean {
        // The flag is cleared at the start so a value left from before this run does not abort it;
        // every later check in this class only reads it.
        manager.restoring = false
        val itemList = itemList
        if (itemList.isNullOrEmpty()) {
            return true
        }
        progressCallback?.let {
            val noteInitializationStr = manager.application.getString(R.string.data_initialize_desc)
            it(1, noteInitializationStr, 0)
        }
        for (item in itemList) {
            manager.state = RestoreTaskType.DOWNLOAD
            if (manager.restoring) {
                onCancelCallback?.invoke()
                return false
            }
            progressCallback?.let {
                val beginDownloadStr =
                    manager.application.getString(R.string.start_fetching_file_data_desc)
                it(1, String.format(beginDownloadStr, item.name), 0)
            }

            // Only folders are restored
            if (!item.isFolder) {
                continue
            }

            // A false result stops the loop, so the folders after this one are not processed.
            if (!downloadFile(item, scope)) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false when there is no drive repository or the restore was cancelled. Returns true
     * without restoring anything when the folder has no audio file or no history.json.
     */
    private suspend fun downloadFile(item: CloudFile, scope: CoroutineScope): Boolean {
        val children = manager.driveRepository?.let {
            CloudFileTransfer.listFiles(it, manager.application, parentId = item.id, onError = { scope.cancel() })
        } ?: return false
        // Only CloudFile entries are kept from the listing.
        val files = children.filterIsInstance<CloudFile>()
        progressCallback?.let {
            val retrievedStr = manager.application.getString(R.string.file_data_retrieved_success_desc)
            it(1, String.format(retrievedStr, item.name), 0)
        }
        if (manager.restoring) {
            onCancelCallback?.invoke()
            return false
        }

        // Skip folders without any recording
        val audioFiles = files.filter {
            // endsWith is case-sensitive: "take.mp3" counts as audio but "take.MP3" does not.
            !it.isFolder && (it.name.endsWith(".amr") || it.name.endsWith(".mp3") || it.name.endsWith(".3gpp"))
        }
        if (audioFiles.isEmpty()) {
            return true
        }

        // If several entries share this name, only the first is downloaded.
        val historyFiles = files.filter { it.name == "history.json" }
        val volume: StorageVolumeModel? = if (historyFiles.isEmpty()) {
            null
        } else {
            val historyStream = manager.driveRepository?.let {
                CloudFileTransfer.download(it, manager.application, historyFiles[0].id, onError = { scope.cancel() })
            }
            if (historyStream == null) {
                scope.cancel("Download failed for noteFileOutputStream, cancelling all jobs.")
            }
            val data = withContext(Dispatchers.IO) { historyStream.toString() }
            Gson().fromJson(data, object : TypeToken<StorageVolumeModel>() {}.type)
        }
        if (volume == null) {
            return true
        }
        return restoreFromData(volume, files, scope)
    }

    /**
     * Reconciles the backed-up volume with the local record that has the same id, then downloads
     * the audio if needed, then restores marks and notes. It returns false only when the backup
     * has no filePath or the restore was cancelled.
     */
    private suspend fun restoreFromData(
        volume: StorageVolumeModel,
        files: List<CloudFile>,
        scope: CoroutineScope,
    ): Boolean {
        val id = volume.id
        val path = volume.filePath ?: return false
        val volumeRepo = StorageVolumeRepository.getInstance(manager.application)
        val dbVolume = volumeRepo.findVolumeById(id)
        val application = manager.application

        // Reconcile the backed-up record with the local one
        var needsDownload: Boolean
        var updated: Boolean
        // There is no local path for this id. Any other record with the same path is removed,
        // along with its file, so the insert below does not duplicate it.
        if (dbVolume.filePath == null) {
            for (stored in volumeRepo.loadAllVolumes()) {
                if (stored.filePath != volume.filePath) {
                    continue
                }
                File(stored.filePath).delete()
                (volumeRepo.target as SQLiteDatabase).delete(
                    "StorageVolume_History",
                    "id=?",
                    arrayOf(stored.id.toString()),
                )
                break
            }
            needsDownload = true
            updated = false
        } else {
            val dbPath = dbVolume.filePath
            // Same storage volume. Equal paths need no download. For a different path in the same
            // directory, the local file is renamed. For a different directory, the local file is
            // deleted and downloaded again.
            if (dbVolume.storageVolume == volume.storageVolume) {
                if (path == dbPath) {
                    needsDownload = false
                } else if (dbPath!!.contains("/")) {
                    // Example: path "/rec/a/new.mp3" and dbPath "/rec/a/old.mp3" both give
                    // "/rec/a", so the rename branch runs.
                    val dir = path.substring(0, path.lastIndexOf("/"))
                    val dbDir = dbPath.substring(0, dbPath.lastIndexOf("/"))
                    if (dir == dbDir) {
                        // Same folder: rename the local file instead of downloading it again
                        val dbFile = File(dbPath)
                        if (!File(path).exists()) {
                            val isFile = dbFile.isFile
                            try {
                                if (dbFile.renameTo(File(path))) {
                                    if (isFile) {
                                        // A file is scanned under both its old and new path, so
                                        // the media index sees the old entry gone and the new one
                                        // present. A directory is scanned only under its new path.
                                        MediaScannerConnection.scanFile(application, arrayOf(dbPath, path), null) { _, _ -> }
                                    } else {
                                        MediaScannerConnection.scanFile(application, arrayOf(path), null) { _, _ -> }
                                    }
                                }
                            } catch (e: SecurityException) {
                                e.toString()
                            }
                        }
                        // The file is downloaded only if the rename did not leave a file at the
                        // backed-up path.
                        needsDownload = !File(path).exists()
                    } else {
                        File(dbPath).delete()
                        needsDownload = true
                    }
                    volumeRepo.updateVolume(id, volume)
                } else {
                    needsDownload = true
                }
                updated = true
            } else if (path != dbPath) {
                updated = false
                for (stored in volumeRepo.loadAllVolumes()) {
                    if (stored.filePath != volume.filePath) {
                        continue
                    }
                    File(stored.filePath).delete()
                    volumeRepo.updateVolume(stored.id, volume)
                    updated = true
                    break
                }
                if (!updated) {
                    volume.id = 0
                }
                needsDownload = true
            } else {
                // Different storage volume but the same path. The local file is deleted and the
                // record overwritten, so the audio is fetched again.
                File(dbPath).delete()
                volumeRepo.updateVolume(id, volume)
                needsDownload = true
                updated = true
            }
        }
        // This runs for every branch that did not overwrite an existing record.
        if (!updated) {
            volumeRepo.insertVolume(volume)
        }

        if (needsDownload) {
            // Example: "/rec/a/new.mp3" gives "new.mp3", which is matched against the names in the
            // backup folder.
            val fileName = path.substring(path.lastIndexOf("/") + 1)
            val matchedFiles = files.filter { it.name == fileName }
            if (matchedFiles.isNotEmpty()) {
                // The download is launched and not awaited. Marks and notes below are restored
                // while it runs.
                scope.launch {
                    downloadFile(this, matchedFiles, progressCallback, volume, manager, path)
                }
            }
        }

        if (manager.restoring) {
            onCancelCallback?.invoke()
            return false
        }

        val markFiles = files.filter { it.name == "mark.json" }
        if (markFiles.isEmpty()) {
            // No mark.json in the backup, so the local marks stored under this recording's path
            // are removed.
            MarkStore.getInstance(application.applicationContext).database.getMarkDao().deleteByMarkId(path)
        } else {
            val markStream = manager.driveRepository?.let {
                CloudFileTransfer.download(it, application, markFiles[0].id, onError = { scope.cancel() })
            }
            if (markStream == null) {
                scope.cancel("Download failed for noteFileOutputStream, cancelling all jobs.")
            }
            val data = withContext(Dispatchers.IO) { markStream.toString() }
            val marks: List<MarkEntity> = Gson().fromJson(data, object : TypeToken<List<MarkEntity>>() {}.type)
            if (marks.isNotEmpty()) {
                val markDao = MarkStore.getInstance(manager.application.applicationContext).database.getMarkDao()
                // Marks under the first entry's markId are deleted, then every backed-up mark is
                // inserted.
                markDao.deleteByMarkId(marks[0].markId)
                for (mark in marks) {
                    markDao.insertMark(mark)
                }
            }
        }

        if (manager.restoring) {
            onCancelCallback?.invoke()
            return false
        }
        manager.state = RestoreTaskType.RESTORE_FILE
        progressCallback?.let {
            it(1, "${volume.id}: ${manager.application.getString(R.string.begin_note_restore_desc)}", 0)
        }

        val volumeId = volume.id.toLong()
        // restoreNotes runs on the IO dispatcher. reloadNotes runs only after it returns, back on
        // the caller's context.
        withContext(Dispatchers.IO) { manager.restoreNotes(volumeId) }
        manager.reloadNotes(volume.id.toLong())
        progressCallback?.let {
            it(1, "${volume.id}: ${manager.application.getString(R.string.note_restore_success_desc)}", 0)
        }
        return true
    }
}
