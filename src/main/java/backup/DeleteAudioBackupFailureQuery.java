package backup;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Delete statements for the audio_cloud_backup_failure table; queryType is fixed at construction
 * and picks which one.
 */
public final class DeleteAudioBackupFailureQuery extends SharedSQLiteStatement {
    public final int queryType;

    public DeleteAudioBackupFailureQuery(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    // SQL of this statement: 0 clears the table, any other value deletes one audio's row
    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "delete from audio_cloud_backup_failure";
            default:
                return "delete from audio_cloud_backup_failure where audio_id = (?)";
        }
    }
}
