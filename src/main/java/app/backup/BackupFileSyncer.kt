/*
 * Lists the account folder's children and looks for a non-folder entry named fileName. If one
 * exists, it downloads it and compares it with content; otherwise it uploads content as a new JSON
 * file. Each stage reports a localized progress line prefixed with rootPath. Any Drive failure
 * cancels the scope it was given and stops the sync.
 */
package app.backup

import model.CloudFile
import app.drive.CloudFileTransfer
import com.fenvaro.soundrecorder2.R
import com.google.api.client.http.ByteArrayContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Keeps one JSON file named fileName in the account folder current. It creates the file if
 * missing, rewrites it only when the content differs, and otherwise leaves it alone. Each Drive
 * step passes its own code to ErrorLambda.
 */
class BackupFileSyncer(
    private val flags: Int,
    private val userId: Int,
    private val account: CloudFile,
    private val manager: CloudBackupManager,
    private val rootPath: String,
    private val fileName: String,
    private val content: String,
    private val progressCallback: ((Int, String, Int) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listService = manager.driveService
        // A missing driveService and a failed listing both leave files null, so both take the same
        // cancel path below.
        val files = if (listService == null) null else CloudFileTransfer.listFiles(listService.repository, manager.application, parentId = account.id, onError = ErrorLambda(scope, 18))
        if (files == null) {
            // Cancelling the scope handed to invoke, then returning, ends the sync before any
            // download, update or create is attempted.
            scope.cancel("\u83b7\u53d6\u97f3\u9891\u76ee\u5f55 " + account.name + " \u6587\u4ef6\u5185\u5bb9\u5931\u8d25")
            return
        }
        // Only plain files whose name matches fileName exactly count, so a folder with the same
        // name leads to a new file being created.
        val matches = files.filter { it is CloudFile && !it.isFolder && it.name == fileName }
        if (matches.isNotEmpty()) {
            // A remote copy exists: compare its content and update it only when it differs
            progressCallback?.invoke(userId, "$rootPath:" + String.format(manager.application.getString(R.string.cloud_backup_check_version_consistency_des), fileName), flags)
            // If several files share the name, only the first in the listing is compared and
            // updated; the others are left untouched.
            val existing = matches[0]
            val downloadService = manager.driveService
            val stream = if (downloadService == null) null else CloudFileTransfer.download(downloadService.repository, manager.application, existing.id, onError = ErrorLambda(scope, 17))
            if (stream == null) {
                scope.cancel("\u8bfb\u53d6 " + existing.name + " \u6587\u4ef6\u5185\u5bb9\u5931\u8d25")
                return
            }
            // The downloaded bytes are decoded as UTF-8 on the IO dispatcher before the
            // comparison.
            val remoteContent = withContext(Dispatchers.IO, StreamToStringReader(stream))
            // Plain string equality: any difference, even whitespace or field order in the JSON,
            // counts as a change and causes a full rewrite.
            if (content == remoteContent) {
                progressCallback?.invoke(userId, "$rootPath:" + String.format(manager.application.getString(R.string.cloud_backup_file_version_consistency_des), fileName), flags)
                return
            }
            progressCallback?.invoke(userId, "$rootPath:" + String.format(manager.application.getString(R.string.cloud_backup_file_version_not_consistency_des), fileName), flags)
            val updateService = manager.driveService
            val updated = if (updateService == null) {
                null
            } else {
                // The whole local string is sent again as JSON; nothing is patched.
                val byteContent = ByteArrayContent.fromString("application/json", content)
                CloudFileTransfer.updateFile(updateService.repository, manager.application, existing.id, content = byteContent, onError = ErrorLambda(scope, 15))
            }
            if (updated == null) {
                scope.cancel("\u66f4\u65b0 " + fileName + " \u6587\u4ef6\u5185\u5bb9\u5931\u8d25")
                return
            }
            progressCallback?.invoke(userId, "$rootPath:" + String.format(manager.application.getString(R.string.cloud_backup_file_updated_success_des), fileName), flags)
            // Returning here keeps the create branch below for the case where no matching file was
            // found.
            return
        }
        progressCallback?.invoke(userId, "$rootPath:" + String.format(manager.application.getString(R.string.cloud_backup_notes_creating_file_des), fileName), flags)
        val byteContent = ByteArrayContent.fromString("application/json", content)
        val createService = manager.driveService
        // The new file goes into the account folder, so the next run's listing finds it and takes
        // the compare path.
        val created = if (createService == null) null else CloudFileTransfer.createFile(createService.repository, manager.application, fileName, "application/json", content = byteContent, parentId = account.id, onError = ErrorLambda(scope, 16))
        if (created == null) {
            scope.cancel("\u521b\u5efa " + fileName + " \u6587\u4ef6\u5931\u8d25")
            return
        }
        progressCallback?.invoke(userId, "$rootPath:" + String.format(manager.application.getString(R.string.cloud_backup_notes_creating_file_success_des), fileName), flags)
    }
}
