/*
 * Checks that the recording's volume has a path and that sign-in succeeds, then runs the delete
 * job. onSuccess fires before that job starts, and the job's outcome reaches onDone or onFailure
 * through LaunchLambda with codes 2 and 3.
 */
package app.backup

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import progress.ProgressTracker
import recording.RecordingParams
import storage.StorageVolumeRepository

suspend fun checkAndMove(
    scope: CoroutineScope,
    fileInfo: RecordingParams,
    manager: BackupManager,
    activity: Activity,
    onSuccess: (Long) -> Unit,
    onFailure: (Long) -> Unit,
    progressTracker: ProgressTracker,
    onDone: (Long) -> Unit,
) {
    val fileId = fileInfo.fileId
    // The Long id is narrowed with toInt for the volume lookup.
    val storageVolume = StorageVolumeRepository.getInstance(manager.application).findVolumeById(fileId.toInt())
    val path = storageVolume.filePath
    val volumeId = storageVolume.id
    // No path: the backup is deferred and no callback runs.
    if (path == null) {
        BackupManager.delayBackup(fileId)
        return
    }
    val signedIn = withContext(Dispatchers.IO) {
        SignInChecker(manager, activity).check()
    }
    // Failed sign-in reschedules the upload and switches auto-backup off before reporting failure.
    if (!signedIn) {
        manager.scheduleUpload(fileId)
        manager.setAutoBackupEnabled(false)
        onFailure(fileId)
        return
    }
    onSuccess(fileId)
    val onSuccessCallback = { id: Long ->
        LaunchLambda(scope, progressTracker, manager, id, onDone, 2).launch()
    }
    val onFailureCallback = { id: Long ->
        LaunchLambda(scope, progressTracker, manager, id, onFailure, 3).launch()
    }
    withContext(Dispatchers.IO) {
        deleteWithFallbackJob(manager, fileId, onSuccessCallback, onFailureCallback)
    }
}
