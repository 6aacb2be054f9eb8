package app.backup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.CancellationSignal
import androidx.preference.PreferenceManager
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database.DatabaseHolder
import app.database.FailureQueryCallable
import model.CloudFile
import app.drive.CloudFileTransfer
import app.drive.DriveConfig
import app.drive.DriveRepositoryImpl
import app.drive.DriveService
import app.queue.QueueTask
import app.queue.TaskQueue
import java.text.SimpleDateFormat
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Holds the Drive setup, the backup task queue and the preference-backed backup settings for the
 * whole app.
 */
class CloudBackupManager(val application: Application) {
    var rootFolder: CloudFile? = null
    var restoring = false
    var syncing = false
    val pendingTasks = ArrayList<Any>()
    val taskQueue = TaskQueue()
    val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }
    val driveRepository: DriveRepositoryImpl
    val driveService: DriveService?
    var state: RestoreTaskType

    init {
        val config = DriveConfig(10)
        config.scope = "https://www.googleapis.com/auth/drive.file"
        config.applicationName = "VoiceRecorderBackup"
        driveRepository = DriveRepositoryImpl(config)
        val service = DriveService()
        service.repository = driveRepository
        driveService = service
        taskQueue.handler = androidx.preference.q_2(0, 0, 0)
        state = RestoreTaskType.NONE
    }

    fun isAutoBackupEnabled(): Boolean {
        return prefs.getBoolean(AUTO_BACKUP_KEY, false)
    }

    /**
     * An empty result means no device id has been stored yet; ensureDeviceUuid relies on that.
     */
    fun getDeviceUuid(): String {
        val string = prefs.getString(BACKUP_DEVICES_UUID, "")
        return string ?: ""
    }

    /**
     * Writes the id only once, so later calls keep the first value. apply() saves it in the
     * background.
     */
    fun ensureDeviceUuid() {
        if (getDeviceUuid().length == 0) {
            // The id carries a 14-digit timestamp to the second, so two devices set up in the same
            // second would get the same id.
            val value = "VoiceRecorder_" + SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis())
            prefs.edit().putString(BACKUP_DEVICES_UUID, value).apply()
        }
    }

    /** Makes a restored recording known to the media store. */
    suspend fun restoreNotes(volumeId: Long) {
        val path = storage.StorageVolumeRepository.getInstance(application).findVolumeById(volumeId.toInt()).filePath ?: return
        android.media.MediaScannerConnection.scanFile(application, arrayOf(path), null, null)
    }

    /** Tells the screens to reload their recording lists after a restore. */
    fun reloadNotes(volumeId: Long) {
        application.sendBroadcast(android.content.Intent("refresh_file_list_broadcast").setPackage(application.packageName))
    }

    fun setAutoBackupEnabled(z: Boolean) {
        prefs.edit().putBoolean(AUTO_BACKUP_KEY, z).apply()
    }

    suspend fun isDriveAuthorized(activity: Activity): Boolean {
        val service = driveService ?: return false
        return CloudFileTransfer.isAuthorized(service.repository, activity)
    }

    fun startBackup(activity: Activity, id: Long) {
        // runBlocking blocks the calling thread until the backup job finishes.
        runBlocking(EmptyCoroutineContext, ActivityBackupJob(this, activity, id))
    }

    suspend fun delayBackup(delayMillis: Long) {
        withContext(Dispatchers.IO, DelayJob(delayMillis))
    }

    suspend fun scheduleUpload(id: Long) {
        withContext(Dispatchers.IO, ScheduleJob(this, id))
    }

    suspend fun uploadBackup(delayMillis: Long = 0L, request: (Int, String, Int) -> Unit, onFinished: (() -> Unit)? = null) {
        withContext(Dispatchers.IO, UploadJob(this, request, onFinished, delayMillis))
    }

    suspend fun retryFailedBackups(
        activity: Activity,
        id: Long,
        retryFailures: Boolean,
        onEnqueued: (Long) -> Unit,
        onProgress: (Long) -> Unit,
        onResult: (Long) -> Unit
    ) {
        // With auto backup off, nothing is queued, not even the given id.
        if (!isAutoBackupEnabled()) {
            return
        }
        // Tasks are keyed by the recording id as a string. onEnqueued is not called for this id
        // here, only for the failures re-queued below.
        taskQueue.add(QueueTask(id.toString(), BackupTaskAction(id, this, activity, onEnqueued, onResult, onProgress)))
        if (!retryFailures) {
            return
        }
        // Re-queue every recording whose earlier cloud backup failed
        val dao = DatabaseHolder.database.backupFailureDao()
        // The query has no bind arguments, so the count is 0.
        val query = RoomSQLiteQuery.acquire("select * from audio_cloud_backup_failure", 0)
        val failures = CoroutinesRoom.execute(dao.database, false, CancellationSignal(), FailureQueryCallable(1, dao, query))
        for (failure in failures) {
            taskQueue.add(QueueTask(failure.audioId.toString(), RetryTaskAction(failure, this, activity, onEnqueued, onResult, onProgress)))
            onEnqueued(failure.audioId)
        }
    }

    companion object {
        private const val AUTO_BACKUP_KEY = "cloud_auto_backup"
        private const val BACKUP_DEVICES_UUID = "backup_device_uuid"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: CloudBackupManager? = null

        @JvmStatic
        fun getInstance(application: Application): CloudBackupManager =
            instance ?: synchronized(this) { instance ?: CloudBackupManager(application).also { instance = it } }

        /**
         * Can be replaced to change how backup errors are reported.
         */
        var errorHandler: (Throwable) -> Unit = DefaultErrorHandler
    }
}
