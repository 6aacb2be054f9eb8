/*
 * Builds and binds Room INSERT OR REPLACE statements for the two mark tables.
 * EntityInsertionAdapter.insert acquires the compiled query, calls bind with the object, executes
 * it and releases it. The kind given at construction must match the object passed, because bind
 * casts to MarkEntity for kind 0 and to MarkSet otherwise.
 */
package app.database;

import com.fenvaro.soundrecorder2.database.AppDataBase;
import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.fenvaro.soundrecorder2.entity.MarkSet;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

// Kind 0 writes MarkEntity rows, any other kind writes MarkSet rows.
public final class MarkInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public MarkInsertAdapter(AppDataBase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch(this.kind) {
            case 0: {
                // nullif(?, 0) turns an id of 0 into NULL, so no explicit id is written. For
                // example, id 0 binds NULL, while id 5 stays 5 and OR REPLACE overwrites any row
                // it conflicts with.
                return "INSERT OR REPLACE INTO `markEntity` (`id`,`markId`,`markName`,`markTime`) VALUES (nullif(?, 0),?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `markSet` (`markId`) VALUES (?)";
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        switch(this.kind) {
            case 0: {
                MarkEntity markEntity = (MarkEntity)object;
                // Placeholders are 1-based and follow the column order of the query: id, markId,
                // markName, markTime.
                statement.bindLong(1, markEntity.getId());
                // Null strings are bound with bindNull so the column stores SQL NULL.
                if(markEntity.getMarkId() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, markEntity.getMarkId());
                }
                if(markEntity.getMarkName() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, markEntity.getMarkName());
                }
                statement.bindLong(4, markEntity.getMarkTime());
                return;
            }
            default: {
                MarkSet markSet = (MarkSet)object;
                if(markSet.getMarkId() == null) {
                    // Returning here skips the bindString below.
                    statement.bindNull(1);
                    return;
                }
                statement.bindString(1, markSet.getMarkId());
                return;
            }
        }
    }
}
