package backup;

import android.os.Bundle;

import db.sqlite.SqlStatement;

import i.l_2;

import java.util.concurrent.Callable;

import k9.m_2;

import app.main.h0_2;

import ub.p_2;

/**
 * kind 0 deletes through a SystemIdInfoDao and kind 1 through a BackupSuccessDao; any other value
 * passes a Bundle with fatal=1 and value as timestamp to target's k.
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

    public final p_2 deleteByAudioId() {
        p_2 unit = p_2.a;
        switch (kind) {
            case 0:
                {
                    SystemIdInfoDao dao = (SystemIdInfoDao) target;
                    l_2 deleteQuery = dao.deleteQuery;
                    // The statement is taken before the outer try, so n(statement) in its finally
                    // runs whenever a statement was obtained, even if execution throws.
                    SqlStatement statement = deleteQuery.a();
                    // Binds value to placeholder 1; indices start at 1.
                    statement.bindLong(1, value);
                    try {
                        dao.database.c();
                        try {
                            // j() always follows c(); o() runs only when the delete returns
                            // normally.
                            statement.executeUpdateDelete();
                            dao.database.o();
                        } finally {
                            dao.database.j();
                        }
                    } finally {
                        deleteQuery.n(statement);
                    }
                    return unit;
                }
            default:
                {
                    BackupSuccessDao dao = (BackupSuccessDao) target;
                    // Same order as kind 0: bind, then c(), execute, o(), with j() and
                    // n(statement) in finally blocks.
                    SqlStatement statement = ((l_2) dao.deleteQuery).a();
                    statement.bindLong(1, value);
                    try {
                        ((h0_2) dao.database).c();
                        try {
                            statement.executeUpdateDelete();
                            ((h0_2) dao.database).o();
                        } finally {
                            ((h0_2) dao.database).j();
                        }
                    } finally {
                        ((l_2) dao.deleteQuery).n(statement);
                    }
                    return unit;
                }
        }
    }

    @Override
    public final Object call() {
        p_2 unit = p_2.a;
        switch (kind) {
            case 0:
                {
                    deleteByAudioId();
                    return unit;
                }
            case 1:
                {
                    deleteByAudioId();
                    return unit;
                }
            default:
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fatal", 1);
                    bundle.putLong("timestamp", value);
                    ((m_2) target).k.c(bundle);
                    return null;
                }
        }
    }
}
