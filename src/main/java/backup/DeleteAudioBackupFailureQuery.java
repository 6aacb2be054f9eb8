package backup;

import i.l_2;

import app.main.h0_2;

/**
 * Delete statements for the audio_cloud_backup_failure table; queryType is fixed at construction
 * and picks which one.
 */
public final class DeleteAudioBackupFailureQuery extends l_2 {
    public final int queryType;

    public DeleteAudioBackupFailureQuery(h0_2 database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    // SQL of this statement: 0 clears the table, any other value deletes one audio's row
    @Override
    public final String l() {
        switch (this.queryType) {
            case 0:
                return "delete from audio_cloud_backup_failure";
            default:
                return "delete from audio_cloud_backup_failure where audio_id = (?)";
        }
    }
}
