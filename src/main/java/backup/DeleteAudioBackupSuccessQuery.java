/*
 * A Room shared delete statement for the audio_cloud_backup_success table, built on an
 * AudioBackupDatabaseInfo; in the single-row form the audio id binds to placeholder index 1.
 */
package backup;

import com.fenvaro.soundrecorder2.backup.database.AudioBackupDatabaseInfo;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAudioBackupSuccessQuery extends SharedSQLiteStatement {
    /**
     * Set once, so a given instance always returns the same SQL.
     */
    public final int queryType;

    public DeleteAudioBackupSuccessQuery(AudioBackupDatabaseInfo audioBackupDatabaseInfo, int queryType) {
        super(audioBackupDatabaseInfo);
        this.queryType = queryType;
    }

    // SQL of this statement: 0 clears the table, any other value deletes one audio's row
    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "delete from audio_cloud_backup_success";
            default:
                return "delete from audio_cloud_backup_success where audio_id = (?)";
        }
    }
}
