package app.backup

import com.fenvaro.soundrecorder2.R
import app.drive.CloudFileTransfer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import storage.StorageVolumeRepository
import model.CloudFile

/**
 * Backs up recordings under rootFolder. A volumeId of 0 backs up every stored volume; any other
 * value backs up only that one.
 */
internal class CloudBackupTask(
    private val volumeId: Int,
    private val backupFile: CloudFile,
    private val rootFolder: CloudFile,
    private val manager: CloudBackupManager,
    private val completionCallback: (() -> Unit)?,
    private val progressCallback: ((Int, String, Int) -> Unit)?
) {
    suspend fun run(scope: CoroutineScope) {
        val progress = progressCallback
        if (progress != null) {
            progress(
                1,
                manager.application.getString(R.string.cloud_backup_notes_initialize_backup_folder_success),
                0
            )
        }

        val progressPath = progressCallback
        if (progressPath != null) {
            val template = manager.application.getString(R.string.cloud_backup_notes_backup_folder_path_is)
            progressPath(
                1,
                String.format(template, "/VoiceRecorderBackup/${backupFile.name}/${rootFolder.name}"),
                0
            )
        }

        val progressStart = progressCallback
        if (progressStart != null) {
            progressStart(
                1,
                manager.application.getString(R.string.cloud_backup_notes_start_backing_des),
                0
            )
        }

        // The three opening messages are already sent when a sync is running. The task then only
        // reports completion and skips the backup and the final 100 message.
        if (manager.syncing) {
            completionCallback?.invoke()
            return
        }

        // A non-zero id backs up only that volume
        if (volumeId != 0) {
            val volumeModel = StorageVolumeRepository.getInstance(manager.application.applicationContext).findVolumeById(volumeId)
            try {
                withContext(Dispatchers.IO) {
                    // A single volume is reported as step 0 of 1.
                    setupAudioBackupFolder(0, 1, rootFolder, manager, volumeModel, progressCallback)
                }
            } catch (error: CancellationException) {
                error.printStackTrace()
                // A null message becomes the text "null" through toString().
                scope.cancel(error.message.toString())
            }
        } else {
            val driveService = manager.driveRepository
            val existingFolders = driveService?.let {
                CloudFileTransfer.listFiles(
                    it,
                    manager.application,
                    "files(id, name, mimeType, parents, description, trashed)",
                    null,
                    rootFolder.id
                ) { error -> scope.cancel(error) }
            }
            val storedVolumes = StorageVolumeRepository.getInstance(manager.application.applicationContext).loadAllVolumes()
            // This block is skipped when the drive repository is null or the listing is empty.
            if (!existingFolders.isNullOrEmpty()) {
                // Remove cloud folders whose trailing id matches no local volume
                existingFolders.forEach { folder ->
                    val matches = storedVolumes.any { volume ->
                        val volumePart = folder.name.substring(folder.name.lastIndexOf("_") + 1)
                        // The id is the text after the last "_", so "device_12" gives 12. A name
                        // without "_" uses the whole name, and a folder whose text is not a number is kept.
                        volumePart.toIntOrNull().let { it == null || it == volume.id }
                    }
                    if (!matches) {
                        val deleted = manager.driveRepository?.let {
                            CloudFileTransfer.deleteFile(it, manager.application, folder.id) { error ->
                                scope.cancel(error)
                            }
                        }
                        // This return leaves run() entirely, not just this folder, because forEach
                        // is inline. The remaining folders, every volume and the final message are
                        // skipped. A null repository or a refused delete counts as a failed delete.
                        if (deleted != true) return
                    }
                }
            }

            storedVolumes.forEachIndexed { index, volumeModel ->
                if (manager.syncing) {
                    completionCallback?.invoke()
                    return
                }
                try {
                    withContext(Dispatchers.IO) {
                        // The total is one more than the volume count: with 3 volumes the steps
                        // are 1, 2, 3 of 4.
                        setupAudioBackupFolder(index + 1, storedVolumes.size + 1, rootFolder, manager, volumeModel, progressCallback)
                    }
                    // Recorded as backed up, as the queued backups of single recordings are.
                    TimestampUpdateJob(manager, volumeModel.id.toLong()).run()
                } catch (error: CancellationException) {
                    // A recording that fails cancels only its own block: it is logged, recorded as
                    // failed, and the loop moves on. A cancellation of the whole task is passed on.
                    error.printStackTrace()
                    manager.scheduleUpload(volumeModel.id.toLong())
                    if (!scope.isActive) throw error
                }
            }
        }

        val progressDone = progressCallback
        if (progressDone != null) {
            progressDone(
                100,
                manager.application.getString(R.string.cloud_backup_notes_backup_success_des),
                100
            )
        }
    }
}
