package work.progress;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.soundrecorder2.entity.MarkEntity;

/**
 * Update statement of a DAO, picked by kind. Kind 2 updates a markEntity row by its id with all of
 * the entity's columns.
 */
public final class MarkUpsertAdapter extends EntityDeletionOrUpdateAdapter {
    public final Object owner;
    public final int kind;

    public MarkUpsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            default:
                return "UPDATE OR ABORT `markEntity` SET `id` = ?,`markId` = ?,`markName` = ?,`markTime` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        switch (kind) {
            default: {
                MarkEntity markEntity = (MarkEntity) object;
                statement.bindLong(1, markEntity.getId());
                if (markEntity.getMarkId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, markEntity.getMarkId());
                }
                if (markEntity.getMarkName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, markEntity.getMarkName());
                }
                statement.bindLong(4, markEntity.getMarkTime());
                statement.bindLong(5, markEntity.getId());
            }
        }
    }
}
