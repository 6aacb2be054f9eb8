package app.backup

import kotlinx.coroutines.CoroutineScope

/** The state of a restore, under the name the manager declares it with. */
typealias BackupState = RestoreTaskType

/** The step reports of an upload: total, description, then the step reached. */
typealias UploadRequest = (Int, String, Int) -> Unit

/** The queued backup of one recording (DownloadLambda) and the retry of a failed one (RestoreLambda). */
typealias BackupTaskAction = DownloadLambda
typealias RetryTaskAction = RestoreLambda

/** Body of delayBackup: clears the failure row of the recording with this id. */
class DelayJob(private val id: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = clearCacheJob(id)
}

/** Body of scheduleUpload: records the recording with this id as failed (its success row dropped). */
class ScheduleJob(private val manager: CloudBackupManager, private val id: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.scheduledCacheSync(manager, id)
}
