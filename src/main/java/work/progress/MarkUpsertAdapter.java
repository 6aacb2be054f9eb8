/*
 * Room update-or-delete adapter whose statement is chosen by the kind fixed at construction: kind
 * 1 deletes a user row by its _id, and any other kind rewrites a markEntity row matched by id.
 * createQuery and bind switch on the same kind, so the entity must be an UploadRecord for kind 1
 * and a MarkEntity otherwise. The methods a, q and n run Room's statement cycle through
 * db.sqlite.h_2: a wraps a statement from acquire, q binds an entity into it, and n releases it.
 * So a must come first and n last.
 */
package work.progress;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.soundrecorder2.entity.MarkEntity;

/**
 * Update statement of a DAO, picked by kind. Kind 2 updates a markEntity row by its id with all of
 * the entity's columns.
 */
public final class MarkUpsertAdapter extends EntityDeletionOrUpdateAdapter implements app.main.m_2 {
    public final Object owner;
    public final int kind;

    public MarkUpsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    /** Kind 1 is the statistics DAO's (app.network.RequestBuilder) delete of a user row by its id. */
    public MarkUpsertAdapter(Object owner, o2.h0_2 database, int kind) {
        // Only unwraps the database field of o2.h0_2 and delegates to the main constructor.
        this(owner, database.database, kind);
    }

    @Override
    public final db.sqlite.h_2 a() {
        return new db.sqlite.h_2(acquire());
    }

    @Override
    public final void q(db.sqlite.h_2 statement, Object entity) {
        bind(statement.statement, entity);
    }

    @Override
    public final void n(db.sqlite.h_2 statement) {
        release(statement.statement);
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 1:
                return "DELETE FROM `user` WHERE `_id` = ?";
            default:
                return "UPDATE OR ABORT `markEntity` SET `id` = ?,`markId` = ?,`markName` = ?,`markTime` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        switch (kind) {
            case 1: {
                app.model.UploadRecord record = (app.model.UploadRecord) object;
                // A null recordId binds SQL NULL, and since `_id = NULL` is never true, the delete
                // then removes no row.
                if (record.recordId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, record.recordId);
                }
                break;
            }
            default: {
                MarkEntity markEntity = (MarkEntity) object;
                // The id fills placeholder 1 in SET and again placeholder 5 in WHERE, so the
                // matched row keeps its id; an entity with id 42 binds 42 in both places.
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
