/*
 * Syncs the record for files first, then passes a TimeRecord built from files twice plus the
 * current time to DatabaseTask, which Room runs in a transaction.
 */
package app.backup

import androidx.room.CoroutinesRoom
import app.db.DatabaseHolder
import backup.DatabaseTask
import app.db.entity.TimeRecord

class TimestampUpdateJob(
    private val backup: BackupManager,
    private val files: Long
) {
    suspend fun run() {
        backup.syncRecord(files)
        val db = DatabaseHolder.database.timeRecordDao()
        arrayOf(TimeRecord(files, files, System.currentTimeMillis())).let { arr ->
            CoroutinesRoom.execute(db.database, true, DatabaseTask(2, db, arr))
        }
    }
}
