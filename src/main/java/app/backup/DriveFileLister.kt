/*
 * Passes parentFolder's id and a fixed field list to CloudFileTransfer.w and keeps the CloudFile
 * entries of the result. It records them, paired with the parent, in manager.pendingTasks before
 * returning them. A missing repository or a null result returns null and records nothing.
 */
package app.backup

import c3.CloudFileTransfer
import kotlinx.coroutines.CoroutineScope
import w6.CloudFile

internal class DriveFileLister(
    private val manager: CloudBackupManager,
    private val parentFolder: CloudFile,
    private val insertAt: Int,
) {
    suspend fun list(scope: CoroutineScope): MutableList<CloudFile>? {
        val childFiles = manager.driveRepository?.let {
            CloudFileTransfer.w(
                repository = it,
                context = manager.application,
                fields = "files(id, name, mimeType, parents, description)",
                name = null,
                parent = parentFolder.id,
                onProgress = ErrorReportLambda(scope, 14),
            )
        } ?: return null

        // The same mutable list is both queued and returned, so later changes by the caller also
        // appear in the queued pair.
        val childPage = childFiles.filterIsInstance<CloudFile>().toMutableList()
        val entry = Pair(parentFolder, childPage)
        entry.toString()
        // -1 appends, any other value inserts at that position
        if (insertAt == -1) {
            manager.pendingTasks.add(entry)
        } else {
            manager.pendingTasks.add(insertAt, entry)
        }
        return childPage
    }
}
