package transfer

import android.content.Context
import app.drive.DriveRepositoryImpl
import model.CloudFile

/**
 * The Drive calls of app.drive.CloudFileTransfer in the call form of the folder scans: folderName
 * is the name looked for, parentId (or folderId) the folder listed.
 */
object CloudFileTransfer {
    suspend fun listFiles(
        repository: DriveRepositoryImpl,
        context: Context,
        folderId: String?,
        folderName: String?,
        parentId: String?,
        onError: ((String) -> Any?)?,
    ): List<CloudFile>? = app.drive.CloudFileTransfer.listFiles(repository, context, name = folderName, parentId = parentId ?: folderId, onError = onError)

    suspend fun getFile(repository: DriveRepositoryImpl, context: Context, fileId: String, onError: ((String) -> Any?)?): CloudFile? =
        app.drive.CloudFileTransfer.getFile(repository, context, fileId, onError = onError)
}
