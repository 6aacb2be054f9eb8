package app.backup

import app.db.DatabaseHolder
import backup.DatabaseTask
import app.db.entity.TimeRecord

class TimestampUpdateJob(
    private val backup: BackupManager,
    private val files: Long
) {
    suspend fun run() {
        // The record is synced before the time record is written.
        backup.syncRecord(files)
        val db = DatabaseHolder.database.timeRecordDao()
        // The same value fills both first fields. The current time is in milliseconds.
        arrayOf(TimeRecord(files, files, System.currentTimeMillis())).let { arr ->
            o2.j_2.b(db.database, DatabaseTask(2, db, arr))
        }
    }
}
