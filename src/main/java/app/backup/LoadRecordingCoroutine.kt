/*
 * Runs the timestamp update job on the IO dispatcher, then passes fileId to callback once it
 * finishes.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRecording(manager: BackupManager, fileId: Long, callback: (Long) -> Unit) {
    withContext(Dispatchers.IO) {
        TimestampUpdateJob(manager, fileId).run()
    }
    callback(fileId)
}
