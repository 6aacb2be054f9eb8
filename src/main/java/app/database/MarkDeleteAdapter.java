/*
 * Supplies Room with a one-parameter DELETE on markEntity. A caller acquires the shared statement,
 * binds placeholder 1, executes it and releases it.
 */
package app.database;

import com.fenvaro.soundrecorder2.database.AppDataBase;

import androidx.room.SharedSQLiteStatement;

// Kind 0 deletes by markTime, any other kind deletes by markId.
public final class MarkDeleteAdapter extends SharedSQLiteStatement {
    public final int kind;

    public MarkDeleteAdapter(AppDataBase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // The kind is fixed at construction, so one instance always yields the same query text.
        switch(this.kind) {
            case 0: {
                return "DELETE FROM markEntity where markTime = ?";
            }
            default: {
                return "DELETE FROM markEntity where markId = ?";
            }
        }
    }
}
