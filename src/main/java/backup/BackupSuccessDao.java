package backup;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import records.BackupSuccessRecord;
import work.progress.DaoAdapter;

/**
 * The DAO of audio_cloud_backup_success (the recordings backed up): insert rows and delete one
 * recording's row. Its parts are set by AudioBackupDatabaseInfo_Impl.
 */
public final class BackupSuccessDao {
    public RoomDatabase database;
    public DaoAdapter insertionAdapter;
    public SharedSQLiteStatement deleteAllQuery;
    public SharedSQLiteStatement deleteQuery;

    public final void insert(BackupSuccessRecord... records) {
        new DatabaseTask(2, this, records).call();
    }

    /** Deletes the success row of the recording with this audio id. */
    public final void clearAndSetSeq(long audioId) {
        new TimedTask(this, audioId, 1).call();
    }
}
