/*
 * Keeps one process-wide Room database for the app's database file and answers whether a mark with
 * a given markId and markName exists. getInstance must be called before hasMark is used. hasMark
 * must run off the main thread, because it asserts this before querying.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fenvaro.soundrecorder2.database.AppDataBase;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

public final class MarkStore {
    public static MarkStore instance;
    public AppDataBase database;

    public static MarkStore getInstance(Context context) {
        // Built only on the first call; later calls return the stored instance and ignore their
        // context.
        if(MarkStore.instance == null) {
            MarkStore markStore = new MarkStore();
            // The application context is used so that the database keeps no Activity alive.
            markStore.database = (AppDataBase)Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "cc_soundRecorder2.db").build();
            MarkStore.instance = markStore;
        }
        return MarkStore.instance;
    }

    public final boolean hasMark(String markId, String markName) {
        Object found;
        String name;
        MarkRepository markDao = this.database.getMarkDao();
        // This call throws NullPointerException if getMarkDao returned null.
        markDao.getClass();
        // Both placeholders are bound. A null argument binds NULL, which matches no row because =
        // NULL is never true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM markEntity where markId = ? AND markName =?", 2);
        if(markId == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, markId);
        }
        if(markName == null) {
            query.bindNull(2);
        }
        else {
            query.bindString(2, markName);
        }
        ((RoomDatabase)markDao.database).assertNotMainThread();
        Cursor cursor = DBUtil.query(((RoomDatabase)markDao.database), query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int markIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markId");
            int markNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markName");
            int markTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markTime");
            // Only the first row is read. On an empty result moveToFirst returns false and found
            // stays null.
            if(!cursor.moveToFirst()) {
                found = null;
            }
            else {
                String id = cursor.isNull(markIdIndex) ? null : cursor.getString(markIdIndex);
                if(cursor.isNull(markNameIndex)) {
                    name = null;
                }
                else {
                    name = cursor.getString(markNameIndex);
                }
                long markTime = cursor.getLong(markTimeIndex);
                MarkEntity markEntity = new MarkEntity(id, name, markTime);
                markEntity.setId(cursor.getInt(idIndex));
                found = markEntity;
            }
        }
        finally {
            cursor.close();
            query.release();
        }
        // True when at least one row matched; the MarkEntity built above is not returned.
        return found == null ? false : true;
    }
}
