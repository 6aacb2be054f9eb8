package backup;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import records.BackupFailureRecord;
import work.progress.DaoAdapter;

/**
 * Holds one insertion adapter and two delete statements, all on the single database passed in.
 */
public final class SystemIdInfoDao {
    public final SharedSQLiteStatement deleteQuery;
    public final RoomDatabase database;
    public final DaoAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAllQuery;

    public SystemIdInfoDao(RoomDatabase database, int variant) {
        // The failure-table deletes: 0 clears the table and 1 deletes by audio_id.
        this.database = database;
        this.insertionAdapter = new DaoAdapter(this, database, 7);
        this.deleteAllQuery = new DeleteAudioBackupFailureQuery(database, 0);
        this.deleteQuery = new DeleteAudioBackupFailureQuery(database, 1);
    }

    /** Records a failed backup; a row with the same id is replaced. */
    public final void insertOrUpdate(BackupFailureRecord record) {
        new DatabaseTask(0, this, new BackupFailureRecord[] {record}).call();
    }

    /** Deletes the failure row of the recording with this audio id. */
    public final void clearAndSetSeq(long audioId) {
        new TimedTask(this, audioId, 0).call();
    }
}
