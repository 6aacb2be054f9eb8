/*
 * Runs Room reads and writes for backup failure records, backup success records and marks, as one
 * Callable whose kind code picks the job. call() sends kinds 0 and 2 to insertAll() and every
 * other kind to queryRows(). insertAll then splits 0 from the rest, and queryRows splits 1 from
 * the rest. So 0 inserts failure records, 2 inserts success records, 1 reads failure rows and any
 * other kind reads mark rows. The mark query is freed only in finalize(), and there only when kind
 * is 3.
 */
package backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.MarkRepository;

import com.fenvaro.soundrecorder2.entity.MarkEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

import records.BackupFailureRecord;
import records.BackupSuccessRecord;

/**
 * One Callable for several jobs chosen by kind: 0 and 2 insert, 1 and any other value query.
 * target and argument are cast per kind, so a mismatched pair fails with ClassCastException.
 */
public final class DatabaseTask implements Callable {
    /**
     * Fixed at construction; call(), queryRows(), insertAll() and finalize() all branch on it.
     */
    public final int kind;
    /**
     * SystemIdInfoDao for kinds 0 and 1, BackupSuccessDao for 2, MarkRepository for the other
     * query kinds.
     */
    public final Object target;
    /**
     * A record array for the insert kinds, a RoomSQLiteQuery for the query kinds.
     */
    public final Object argument;

    public DatabaseTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Maps every row of the query result to a record, looking up each column index once by name; a
     * missing column throws before any row is read.
     */
    public final ArrayList queryRows() {
        switch (kind) {
            case 1:
                {
                    RoomDatabase database = ((SystemIdInfoDao) target).database;
                    RoomSQLiteQuery query = (RoomSQLiteQuery) argument;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    ArrayList list;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int audioIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_id");
                        int failureDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "failure_date");
                        // Presized to the row count; an empty result gives an empty list, never
                        // null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long audioId = cursor.getLong(audioIdIndex);
                            long failureDate = cursor.getLong(failureDateIndex);
                            list.add(new BackupFailureRecord(id, audioId, failureDate));
                        }
                    } finally {
                        // Cursor and query are both released in finally, so they are freed even
                        // when a column lookup or read throws.
                        cursor.close();
                        query.release();
                    }
                    return list;
                }
            default:
                {
                    // the query is released in finalize()
                    Cursor cursor = DBUtil.query((RoomDatabase) ((MarkRepository) target).database, (RoomSQLiteQuery) argument, false, null);
                    ArrayList list;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int markIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markId");
                        int markNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markName");
                        int markTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markTime");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // markId and markName are checked with isNull first, so a NULL column
                            // becomes a null field.
                            String markId = cursor.isNull(markIdIndex) ? null : cursor.getString(markIdIndex);
                            String markName = cursor.isNull(markNameIndex) ? null : cursor.getString(markNameIndex);
                            long markTime = cursor.getLong(markTimeIndex);
                            MarkEntity entity = new MarkEntity(markId, markName, markTime);
                            // The row id is set separately, after the entity is built from the
                            // three mark fields.
                            entity.setId(cursor.getInt(idIndex));
                            list.add(entity);
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
        }
    }

    /**
     * Writes the whole record array in one transaction, so a throw partway commits none of it.
     */
    public final Unit insertAll() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    SystemIdInfoDao dao = (SystemIdInfoDao) target;
                    RoomDatabase database = dao.database;
                    // endTransaction is in finally, so it runs even if the insert throws;
                    // setTransactionSuccessful is reached only after the insert returns.
                    database.beginTransaction();
                    try {
                        dao.insertionAdapter.insert((BackupFailureRecord[]) argument);
                        dao.database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return unit;
                }
            default:
                {
                    // Reached for every kind but 0, so argument must be a BackupSuccessRecord
                    // array here.
                    BackupSuccessDao dao = (BackupSuccessDao) target;
                    dao.database.beginTransaction();
                    try {
                        dao.insertionAdapter.insert((BackupSuccessRecord[]) argument);
                        dao.database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                    }
                    return unit;
                }
        }
    }

    // kind selects the work this instance does
    @Override
    public final Object call() {
        // Insert kinds return Unit and query kinds return the row list, so a caller must cast the
        // result by kind.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    insertAll();
                    return unit;
                }
            case 1:
                return queryRows();
            case 2:
                {
                    insertAll();
                    return unit;
                }
            default:
                return queryRows();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Kind 3 frees the query that the mark branch of queryRows leaves open; other kinds fall
        // through to the usual finalize.
        switch (kind) {
            case 3:
                ((RoomSQLiteQuery) argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
