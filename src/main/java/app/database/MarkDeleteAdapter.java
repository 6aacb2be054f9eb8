package app.database;

import com.fenvaro.soundrecorder2.database.AppDataBase;

import shared.EntityDeletionAdapter;

// Kind 0 deletes by markTime, any other kind deletes by markId.
public final class MarkDeleteAdapter extends EntityDeletionAdapter {
    public final int kind;

    public MarkDeleteAdapter(AppDataBase database, int kind) {
        this.kind = kind;
        super(database);
    }

    @Override
    public final String createQuery() {
        // Both statements take one parameter at index 1. Deleting by markTime removes every mark
        // with that exact time, whatever its markId.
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
