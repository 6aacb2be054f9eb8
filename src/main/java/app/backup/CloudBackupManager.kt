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
import app.common.AppUtils
import java.text.SimpleDateFormat
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Holds the Drive setup, the backup task queue and the preference-backed backup settings for the
 * whole app.
 */
class CloudBackupManager(val application: Application) {
    /** The cloud folder open in the restore picker. */
    var account: CloudFile? = null
    /** The folder the backup picker is in, under the name its path rows read. */
    val selectedDirectory: CloudFile?
        get() = account
    @JvmField
    var restoring = false
    var syncing = false
    /** The cloud folders listed for the restore picker, each with its children. */
    val pendingTasks = ArrayList<Pair<CloudFile, List<CloudFile>>>()

    /** The open folder and the listed folders, under the names the scan uses. */
    val selectedFolder: CloudFile?
        get() = account
    val scannedFolders: ArrayList<Pair<CloudFile, List<CloudFile>>>
        get() = pendingTasks

    /** The folder of this device's backups below the device folder: the one named by the device id. */
    fun allRecordsFolderName(): String = getDeviceUuid()

    fun isBackupEnabled(): Boolean = isAutoBackupEnabled()

    /** Clears the recording's failure row (it was backed up). */
    suspend fun syncRecord(id: Long) = clearCacheJob(id)
    val taskQueue = TaskQueue()
    val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }
    val driveRepository: DriveRepositoryImpl
    val driveService: DriveService?
    @JvmField
    var state: BackupState

    init {
        val config = DriveConfig(10)
        config.scope = "https://www.googleapis.com/auth/drive.file"
        config.applicationName = "VoiceRecorderBackup"
        driveRepository = DriveRepositoryImpl(config)
        val service = DriveService()
        service.repository = driveRepository
        driveService = service
        taskQueue.handler = androidx.preference.q_2(0, 0, 0)
        DatabaseHolder.context = application
        state = BackupState.NONE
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

    /** Backs up every recording now, on the calling thread (the backup screen's sync). */
    fun sync() {
        kotlinx.coroutines.runBlocking { uploadBackup(0L, { _, _, _ -> }) }
    }

    fun setAutoBackupEnabled(z: Boolean) {
        prefs.edit().putBoolean(AUTO_BACKUP_KEY, z).apply()
    }

    /** Auto backup is on (the name the purchase check uses). */
    fun isEnabled(): Boolean = isAutoBackupEnabled()

    /** Turns auto backup on or off (the name the purchase check uses). */
    fun setEnabled(z: Boolean) = setAutoBackupEnabled(z)

    /** True when VoiceRecorderBackup holds one device folder with one entry: a backup to offer. */
    suspend fun isRecorderDirAvailable(): Boolean = coroutineScope { RecorderDirCheckJob(this, this@CloudBackupManager).run() }

    suspend fun isDriveAuthorized(activity: Activity): Boolean {
        val service = driveService ?: return false
        return CloudFileTransfer.isAuthorized(service.repository, activity)
    }

    fun startBackup(activity: Activity, id: Long) {
        // runBlocking blocks the calling thread until the recording (and every earlier failure) is
        // queued; the backups themselves run on the queue.
        runBlocking(EmptyCoroutineContext, ActivityBackupJob(this, activity, id))
    }

    suspend fun delayBackup(delayMillis: Long) {
        withContext(Dispatchers.IO, DelayJob(delayMillis))
    }

    suspend fun scheduleUpload(id: Long) {
        withContext(Dispatchers.IO, ScheduleJob(this, id))
    }

    suspend fun uploadBackup(delayMillis: Long = 0L, request: UploadRequest, onFinished: (() -> Unit)? = null) {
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

        @JvmField
        val DEFAULT_POLICY = AppUtils(0)

        /** Clears the failure row of a recording that is gone (see the instance's delayBackup). */
        suspend fun delayBackup(fileId: Long) {
            instance?.delayBackup(fileId)
        }

        @SuppressLint("StaticFieldLeak")
        @JvmField
        @Volatile
        var instance: CloudBackupManager? = null

        @JvmStatic
        fun getInstance(application: Application): CloudBackupManager =
            instance ?: synchronized(this) { instance ?: CloudBackupManager(application).also { instance = it } }

        /**
         * Builds the instance (the constructor reference).
         */
        @JvmField
        var errorHandler: Function1<*, *>? = ServiceConstructorRef.CONSTRUCTOR
    }
}
