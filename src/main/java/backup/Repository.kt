package backup

import android.app.Activity
import app.backup.CloudBackupManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.StorageVolumeRepository

/** The automatic uploads of the user's recordings. */
object Repository {
    /** Queues a backup of every recording the app knows (automatic backup was just turned on). */
    suspend fun uploadUserAllAudios(activity: Activity) = withContext(Dispatchers.IO) {
        val manager = CloudBackupManager.getInstance(activity.application)
        for (volume in StorageVolumeRepository.getInstance(activity).loadAllVolumes()) {
            manager.retryFailedBackups(activity, volume.id.toLong(), false, {}, {}, {})
        }
    }

    /** Drops the automatic uploads still waiting in the queue. */
    fun cancelAutoUpload() {
        CloudBackupManager.instance?.taskQueue?.clear()
    }
}
