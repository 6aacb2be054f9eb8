package records;

/** A row of audio_cloud_backup_success: a recording (audio_id) backed up to the cloud, and when. */
public final class BackupSuccessRecord {
    public final long id;
    public final long audioId;
    public final long successDate;

    public BackupSuccessRecord(long id, long audioId, long successDate) {
        this.id = id;
        this.audioId = audioId;
        this.successDate = successDate;
    }
}
