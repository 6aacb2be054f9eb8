/*
 * Starts downloading the first cloud file into a local path and reports a start message. It
 * cancels the whole scope when no drive repository is available or the download yields no stream.
 */
package app.backup

import app.drive.CloudFileTransfer
import model.CloudFile
import com.fenvaro.soundrecorder2.R
import com.fenvaro.soundrecorder2.model.StorageVolumeModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun downloadFile(
    scope: CoroutineScope,
    items: List<CloudFile>,
    onProgress: ((Int, String, Int) -> Unit)?,
    volume: StorageVolumeModel,
    manager: CloudBackupManager,
    path: String,
) {
    // Only the first item is used; an empty list throws.
    val file = items[0]
    onProgress?.invoke(1, "${volume.id}: ${manager.application.getString(R.string.file_starts_downloading_desc).format(file.name)}", 0)

    val drive = manager.driveRepository
    val outputStream = if (drive != null) {
        CloudFileTransfer.download(drive, manager.application, file.id, File(path), ErrorReportLambda(scope, 5))
    } else null

    // A successful stream is not used further here.
    if (outputStream == null) {
        scope.cancel("Download failed for files outputStream, cancelling all jobs.")
    }
}
