/*
 * Only schedules an upload for fileId, then reports it through callback.
 */
package app.backup

suspend fun removeItem(manager: BackupManager, fileId: Long, callback: (Long) -> Unit) {
    manager.scheduleUpload(fileId)
    callback(fileId)
}
