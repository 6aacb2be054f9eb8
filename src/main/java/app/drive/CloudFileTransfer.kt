/*
 * Wraps DriveRepositoryImpl so that backup code can call Drive with named, defaulted arguments.
 * Each call turns the context into its Application, fills in missing strings and casts the
 * repository's untyped result to the expected type; onError is passed through unchanged.
 * createFolder is createFile with the folder MIME type and no content, and updateFile always
 * passes false for its boolean argument.
 */
package app.drive

import android.app.Activity
import android.app.Application
import android.content.Context
import java.io.File
import java.io.OutputStream
import model.CloudFile

/**
 * The Drive calls of the backup code in one place, as suspending functions over DriveRepositoryImpl.
 * Field masks default to the fields the results are built from (id, name, mimeType, parents, ...).
 */
object CloudFileTransfer {
    /**
     * The MIME type Drive uses to mark an item as a folder; createFolder passes it to createFile.
     */
    const val FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"
    /**
     * The default field mask for single files. listFiles wraps it as files(...) because a Drive
     * list response nests its items under that key.
     */
    private const val FILE_FIELDS = "id, name, mimeType, parents, description, md5Checksum, trashed"

    /**
     * This cast throws ClassCastException if the context's applicationContext is not an
     * Application.
     */
    private fun app(context: Context) = context.applicationContext as Application

    /**
     * The repository takes its arguments in a different order (name, mimeType, parentId). For
     * example, a call with only parentId "abc" sends the mask "files(id, name, ...)", an empty
     * name and MIME type, "abc" and a null trashed value.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun listFiles(
        repository: DriveRepositoryImpl,
        context: Context,
        fields: String? = null,
        name: String? = null,
        parentId: String? = null,
        mimeType: String? = null,
        trashed: Boolean? = null,
        onError: ((String) -> Any?)? = null,
    ): List<CloudFile>? = repository.listFiles(app(context), fields ?: "files($FILE_FIELDS)", name ?: "", mimeType ?: "", parentId ?: "", trashed, onError) as List<CloudFile>?

    suspend fun getFile(
        repository: DriveRepositoryImpl,
        context: Context,
        fileId: String,
        fields: String? = null,
        onError: ((String) -> Any?)? = null,
    ): CloudFile? = repository.getFile(app(context), fileId, fields ?: FILE_FIELDS, onError) as CloudFile?

    suspend fun createFile(
        repository: DriveRepositoryImpl,
        context: Context,
        name: String,
        mimeType: String? = null,
        content: Any? = null,
        parentId: String? = null,
        description: String? = null,
        onError: ((String) -> Any?)? = null,
    ): CloudFile? = repository.createFile(app(context), parentId, mimeType, name, content, description, onError) as CloudFile?

    suspend fun createFolder(
        repository: DriveRepositoryImpl,
        context: Context,
        name: String,
        description: String? = null,
        parentId: String? = null,
        onError: ((String) -> Any?)? = null,
    ): CloudFile? = createFile(repository, context, name, FOLDER_MIME_TYPE, null, parentId, description, onError)

    /**
     * Null name, content or description values are passed on as they are.
     */
    suspend fun updateFile(
        repository: DriveRepositoryImpl,
        context: Context,
        fileId: String,
        name: String? = null,
        content: Any? = null,
        description: String? = null,
        onError: ((String) -> Any?)? = null,
    ): CloudFile? = repository.updateFile(app(context), fileId, FILE_FIELDS, name, content, description, false, onError) as CloudFile?

    /** Downloads a file's content into [file], or into memory when it is null. */
    suspend fun download(
        repository: DriveRepositoryImpl,
        context: Context,
        fileId: String,
        file: File? = null,
        onError: ((String) -> Any?)? = null,
    ): OutputStream? = repository.downloadFile(app(context), fileId, file, onError) as OutputStream?

    suspend fun deleteFile(
        repository: DriveRepositoryImpl,
        context: Context,
        fileId: String,
        onError: ((String) -> Any?)? = null,
    ): Boolean = repository.deleteFile(app(context), fileId, onError) as Boolean

    /** True when an account that holds the Drive scope is already signed in. */
    suspend fun isAuthorized(repository: DriveRepositoryImpl, activity: Activity): Boolean =
        repository.signIn(activity) as Boolean

    /**
     * A null result from the repository makes the Boolean cast throw.
     */
    suspend fun signOut(repository: DriveRepositoryImpl, activity: Activity): Boolean =
        repository.signOut(activity) as Boolean
}
