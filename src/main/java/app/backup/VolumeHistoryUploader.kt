/*
 * Backs up one recording's metadata, then runs FileUploadTask with the same model. The steps run
 * in order on the IO dispatcher: history.json from the volume model, then mark.json from its
 * marks, then the upload.
 */
package app.backup

import app.database.MarkStore
import model.CloudFile
import com.fenvaro.soundrecorder2.model.StorageVolumeModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VolumeHistoryUploader(
    private val flags: Int,
    private val userId: Int,
    private val account: CloudFile,
    private val manager: CloudBackupManager,
    private val volumeModel: StorageVolumeModel,
    private val rootPath: String,
    private val progressCallback: ((Int, String, Int) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The whole model is serialised, so a change to any field makes the remote copy differ and
        // triggers a rewrite.
        val historyJson = Gson().toJson(volumeModel)
        withContext(Dispatchers.IO, BackupFileSyncer(flags, userId, account, manager, rootPath, "history.json", historyJson, progressCallback))
        // Marks are looked up by the recording's filePath.
        val marks = MarkStore.getInstance(manager.application.applicationContext).database.getMarkDao().getMarksByMarkId(volumeModel.filePath)
        // With no marks, mark.json is not uploaded as an empty list; deleteCloudFileJob runs for
        // that name instead.
        if (marks.isNotEmpty()) {
            val marksJson = Gson().toJson(marks)
            withContext(Dispatchers.IO, BackupFileSyncer(flags, userId, account, manager, rootPath, "mark.json", marksJson, progressCallback))
        } else {
            // No marks for this recording: handle the remote mark file instead
            withContext(Dispatchers.IO) { deleteCloudFileJob(manager, account, progressCallback, rootPath, "mark.json", flags, userId) }
        }
        // Runs only after both JSON files have been handled.
        withContext(Dispatchers.IO) { FileUploadTask(flags, userId, account, manager, volumeModel, progressCallback).run(this) }
    }
}
