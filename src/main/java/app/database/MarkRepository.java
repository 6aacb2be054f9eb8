/*
 * Runs the mark queries against one Room database. Each write checks that it is off the main
 * thread, opens a transaction, executes a single adapter statement and marks the transaction
 * successful only if no exception was thrown. Reads map cursor rows to MarkEntity objects. Every
 * adapter is built from the same database, and queryMarks wraps getMarksByMarkId in LiveData that
 * reruns after writes to markEntity.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.soundrecorder2.database.AppDataBase;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import java.util.ArrayList;
import java.util.List;

import work.progress.MarkUpsertAdapter;

// The marks DAO: the fields hold the database and its statements.
public final class MarkRepository {
    /**
     * These fields are typed Object and cast at each use, so they must keep the types the
     * constructor assigns; any other type fails at the next call with ClassCastException.
     */
    public Object database;
    public Object insertAdapter;
    public Object reporter;
    public Object upsertAdapter;
    public Object deleteByTimeAdapter;
    public Object deleteByMarkIdAdapter;

    /**
     * Note that reporter holds the MarkSet insert adapter (kind 1), and
     * upsertAdapter holds a MarkUpsertAdapter built with kind 2.
     */
    public MarkRepository(AppDataBase appDataBase) {
        super();
        this.database = appDataBase;
        this.insertAdapter = new MarkInsertAdapter(appDataBase, 0);
        this.reporter = new MarkInsertAdapter(appDataBase, 1);
        this.upsertAdapter = new MarkUpsertAdapter(this, appDataBase, 2);
        this.deleteByTimeAdapter = new MarkDeleteAdapter(appDataBase, 0);
        this.deleteByMarkIdAdapter = new MarkDeleteAdapter(appDataBase, 1);
    }

    public final void deleteByMarkId(String markId) {
        ((RoomDatabase)this.database).assertNotMainThread();
        // The outer finally releases the shared statement for reuse whether or not the delete or
        // the transaction fails.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement)this.deleteByMarkIdAdapter).acquire();
        // A null markId binds NULL, and markId = NULL is never true in SQL, so such a call deletes
        // nothing.
        if(markId == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, markId);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back. The count of affected rows is discarded.
        try {
            ((RoomDatabase)this.database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase)this.database).setTransactionSuccessful();
            }
            finally {
                ((RoomDatabase)this.database).endTransaction();
            }
        }
        finally {
            ((SharedSQLiteStatement)this.deleteByMarkIdAdapter).release(statement);
        }
    }

    /**
     * Inserts or replaces through the kind 0 adapter. If insert throws, the transaction is not
     * marked successful and is rolled back.
     */
    public final void insertMark(MarkEntity markEntity) {
        ((RoomDatabase)this.database).assertNotMainThread();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            ((EntityInsertionAdapter)this.insertAdapter).insert(markEntity);
            ((RoomDatabase)this.database).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    public final ArrayList getMarksByMarkId(String markId) {
        String name;
        ArrayList marks;
        // Takes a pooled query sized for one argument. release in the finally block returns it to
        // the pool, so it is not used after that.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM markEntity WHERE markId = ? ORDER BY markTime DESC", 1);
        // A null markId matches no row, so the method returns an empty list.
        if(markId == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, markId);
        }
        ((RoomDatabase)this.database).assertNotMainThread();
        // false means the cursor is not copied into memory; null means there is no cancellation
        // signal.
        Cursor cursor = DBUtil.query(((RoomDatabase)this.database), query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int markIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markId");
            int markNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markName");
            int markTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markTime");
            // getCount only sizes the list up front; rows are still added one by one.
            marks = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                boolean markIdNull = cursor.isNull(markIdIndex);
                String id = markIdNull ? null : cursor.getString(markIdIndex);
                if(cursor.isNull(markNameIndex)) {
                    name = null;
                }
                else {
                    name = cursor.getString(markNameIndex);
                }
                long markTime = cursor.getLong(markTimeIndex);
                MarkEntity markEntity = new MarkEntity(id, name, markTime);
                // The row id is not a constructor argument, so it is set after construction.
                markEntity.setId(cursor.getInt(idIndex));
                marks.add(markEntity);
            }
        }
        finally {
            cursor.close();
            query.release();
        }
        return marks;
    }

    /**
     * The statement is acquired, bound, executed and released inside the transaction. The inner
     * finally releases it before the transaction ends, even when the update throws.
     */
    public final void upsertMark(MarkEntity markEntity) {
        ((RoomDatabase)this.database).assertNotMainThread();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            MarkUpsertAdapter adapter = (MarkUpsertAdapter)this.upsertAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, markEntity);
                statement.executeUpdateDelete();
            }
            finally {
                adapter.release(statement);
            }
            ((RoomDatabase)this.database).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    /**
     * The marks of one recording, newest first, as LiveData that is queried again whenever
     * markEntity changes.
     */
    public final LiveData<List<MarkEntity>> queryMarks(String markId) {
        // Room runs the lambda on its query executor rather than the main thread, which the
        // assertNotMainThread in getMarksByMarkId requires. false means each rerun is not wrapped
        // in a transaction.
        return ((RoomDatabase)this.database).getInvalidationTracker().createLiveData(new String[] {"markEntity"}, false,
                () -> (List<MarkEntity>)getMarksByMarkId(markId));
    }
}
