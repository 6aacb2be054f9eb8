/*
 * Room insertion adapter for two backup-record tables, with the table chosen by the kind fixed at
 * construction: kind 7 writes failure rows, any other kind writes success rows. createQuery and
 * bind switch on the same kind, so the SQL and the bound values always match. The entity passed to
 * bind must be the record class of that kind, or the cast fails.
 */
package work.progress;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import records.BackupFailureRecord;
import records.BackupSuccessRecord;

/**
 * The insertion adapters of the backup records database: kind 7 writes audio_cloud_backup_failure
 * rows, kind 8 audio_cloud_backup_success rows. A row with the same id is replaced.
 */
public final class DaoAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    public final int kind;

    public DaoAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 7:
                return "INSERT OR REPLACE INTO `audio_cloud_backup_failure` (`id`,`audio_id`,`failure_date`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `audio_cloud_backup_success` (`id`,`audio_id`,`success_date`) VALUES (?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 7: {
                BackupFailureRecord record = (BackupFailureRecord) entity;
                // The three placeholders are filled in column order: id, audio_id, then the date,
                // each as a long.
                statement.bindLong(1, record.id);
                statement.bindLong(2, record.audioId);
                statement.bindLong(3, record.failureDate);
                return;
            }
            default: {
                BackupSuccessRecord record = (BackupSuccessRecord) entity;
                statement.bindLong(1, record.id);
                statement.bindLong(2, record.audioId);
                statement.bindLong(3, record.successDate);
                return;
            }
        }
    }
}
