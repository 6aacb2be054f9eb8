/*
 * Schedules the upload again and hands fileId to callback; nothing suspends.
 */
package app.backup

suspend fun reloadFile(manager: BackupManager, fileId: Long, callback: (Long) -> Unit) {
    manager.scheduleUpload(fileId)
    callback(fileId)
}
