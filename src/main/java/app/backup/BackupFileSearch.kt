/*
 * Decides whether backup content exists by walking down a folder hierarchy in the manager's drive
 * repository. The levels are the entries queried by the name VoiceRecorderBackup, the folders
 * under the first such folder, the entries under each of those, and then their children. Each
 * level is a CloudFileTransfer.w call that takes the previous level's id as parent, and each
 * result is narrowed to CloudFile. The walk returns false as soon as the repository is missing or
 * a required level is null or empty.
 */
package app.backup

import c3.CloudFileTransfer
import w6.CloudFile
import model.isFolder

internal class BackupFileSearch(
    private val manager: CloudBackupManager,
) {
    /**
     * Looks for the backup root folder and returns true once an entry inside
     * one of its device folders has child files.
     */
    suspend fun search(): Boolean {
        // The null-safe call gives null when driveRepository is unset, so the elvis return covers
        // both a missing repository and a null result.
        val voiceFiles = manager.driveRepository?.let {
            CloudFileTransfer.w(
                repository = it,
                context = manager.application,
                fields = null,
                name = "VoiceRecorderBackup",
                parent = null,
                onProgress = null,
            )
        } ?: return false

        val cloudFiles = voiceFiles.filterIsInstance<CloudFile>()
        if (cloudFiles.isEmpty()) return false
        val rootFolders = cloudFiles.filter { it.isFolder() }
        if (rootFolders.isEmpty()) return false

        // Only the first matching folder is examined, and any further matches are ignored; a
        // folder with no parents ends the search.
        val rootFolder = rootFolders[0]
        if (rootFolder.parents.isEmpty()) return false
        val parentPage = manager.driveRepository?.let {
            CloudFileTransfer.v(
                repository = it,
                context = manager.application,
                fileId = rootFolder.parents[0],
                onProgress = null,
            )
        }
        if (parentPage != null) return false

        val directChildren = manager.driveRepository?.let {
            CloudFileTransfer.w(
                repository = it,
                context = manager.application,
                fields = null,
                name = null,
                parent = rootFolder.id,
                onProgress = null,
            )
        } ?: return false

        val folderChildren = directChildren
            .filterIsInstance<CloudFile>()
            .filter { it.isFolder() }
        if (folderChildren.isEmpty()) return false

        // Device folders are tried in order. An empty device folder is skipped, but a null result
        // at any level aborts the whole search with false instead of moving on.
        for (deviceFolder in folderChildren) {
            val deviceChildren = manager.driveRepository?.let {
                CloudFileTransfer.w(
                    repository = it,
                    context = manager.application,
                    fields = null,
                    name = null,
                    parent = deviceFolder.id,
                    onProgress = null,
                )
            } ?: return false

            val deviceEntries = deviceChildren.filterIsInstance<CloudFile>()
            if (deviceEntries.isEmpty()) continue

            for (entry in deviceEntries) {
                val entryChildren = manager.driveRepository?.let {
                    CloudFileTransfer.w(
                        repository = it,
                        context = manager.application,
                        fields = null,
                        name = null,
                        parent = entry.id,
                        onProgress = null,
                    )
                } ?: return false
                // Returns on the first hit, so later device folders are not queried once one entry
                // has children.
                if (entryChildren.filterIsInstance<CloudFile>().isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }
}
