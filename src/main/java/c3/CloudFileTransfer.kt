package c3

import android.content.Context
import app.drive.DriveRepositoryImpl
import model.CloudFile

/** The Drive calls of app.drive.CloudFileTransfer in the call form of the backup search and lister: w lists, v gets one file. */
object CloudFileTransfer {
    suspend fun w(
        repository: DriveRepositoryImpl,
        context: Context,
        fields: String?,
        name: String?,
        parent: String?,
        onProgress: ((String) -> Any?)?,
    ): List<CloudFile>? = app.drive.CloudFileTransfer.listFiles(repository, context, fields, name, parent, onError = onProgress)

    suspend fun v(repository: DriveRepositoryImpl, context: Context, fileId: String, onProgress: ((String) -> Any?)?): CloudFile? =
        app.drive.CloudFileTransfer.getFile(repository, context, fileId, onError = onProgress)
}
