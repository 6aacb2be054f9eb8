package backup;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * kind 0 deletes through a SystemIdInfoDao and any other value through a BackupSuccessDao.
 */
public final class TimedTask implements Callable {
    public final int kind;
    public final Object target;
    public final long value;

    /**
     * Parameter order differs from field order: kind comes last.
     */
    public TimedTask(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public final Unit deleteByAudioId() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    SystemIdInfoDao dao = (SystemIdInfoDao) target;
                    SharedSQLiteStatement deleteQuery = dao.deleteQuery;
                    // The statement is taken before the outer try, so release(statement) in its
                    // finally runs whenever a statement was obtained, even if execution throws.
                    SupportSQLiteStatement statement = deleteQuery.acquire();
                    // Binds value to placeholder 1; indices start at 1.
                    statement.bindLong(1, value);
                    try {
                        dao.database.beginTransaction();
                        try {
                            // endTransaction always follows beginTransaction; setTransactionSuccessful
                            // runs only when the delete returns normally.
                            statement.executeUpdateDelete();
                            dao.database.setTransactionSuccessful();
                        } finally {
                            dao.database.endTransaction();
                        }
                    } finally {
                        deleteQuery.release(statement);
                    }
                    return unit;
                }
            default:
                {
                    BackupSuccessDao dao = (BackupSuccessDao) target;
                    // Same order as kind 0: bind, then begin, execute, mark successful, with end and
                    // release(statement) in finally blocks.
                    SupportSQLiteStatement statement = dao.deleteQuery.acquire();
                    statement.bindLong(1, value);
                    try {
                        dao.database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            dao.database.setTransactionSuccessful();
                        } finally {
                            dao.database.endTransaction();
                        }
                    } finally {
                        dao.deleteQuery.release(statement);
                    }
                    return unit;
                }
        }
    }

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    deleteByAudioId();
                    return unit;
                }
            default:
                {
                    deleteByAudioId();
                    return unit;
                }
        }
    }
}
