package app.backup

import androidx.room.CoroutinesRoom
import app.database.DatabaseHolder
import backup.DatabaseTask
import records.BackupSuccessRecord

class TimestampUpdateJob(
    private val backup: CloudBackupManager,
    private val files: Long
) {
    suspend fun run() {
        // The recording's failure row is cleared before its success row is written.
        clearCacheJob(files)
        val db = DatabaseHolder.database.getBackupFileDao()
        // The same value fills both first fields. The current time is in milliseconds.
        arrayOf(BackupSuccessRecord(files, files, System.currentTimeMillis())).let { arr ->
            CoroutinesRoom.execute(db.database, true, DatabaseTask(2, db, arr))
        }
    }
}
