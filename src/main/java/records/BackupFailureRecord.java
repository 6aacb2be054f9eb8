package records;

/** A row of audio_cloud_backup_failure: a recording (audio_id) whose cloud backup failed, and when. */
public final class BackupFailureRecord {
    public final long id;
    public final long audioId;
    public final long failureDate;

    public BackupFailureRecord(long id, long audioId, long failureDate) {
        this.id = id;
        this.audioId = audioId;
        this.failureDate = failureDate;
    }

    public long getAudioId() {
        return audioId;
    }

    /** The recording's id, as the retry code reads it. */
    public long getFileId() {
        return audioId;
    }
}
