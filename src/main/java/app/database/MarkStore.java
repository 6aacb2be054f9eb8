package app.database;

import android.content.Context;
import android.database.Cursor;

import com.bumptech.glide.CursorColumns;
import com.bumptech.glide.DbQueries;
import com.fenvaro.soundrecorder2.database.AppDataBase;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import app.main.DatabaseBuilders;
import app.main.RoomDatabase;
import app.main.RoomSQLiteQuery;

public final class MarkStore {
    public static MarkStore instance;
    public AppDataBase database;

    /**
     * Builds one shared database over the application context, so no Activity context is kept.
     * Later calls ignore their context argument.
     */
    public static MarkStore getInstance(Context context) {
        if(MarkStore.instance == null) {
            MarkStore markStore = new MarkStore();
            markStore.database = (AppDataBase)DatabaseBuilders.builder(context.getApplicationContext(), AppDataBase.class, "cc_soundRecorder2.db").build();
            MarkStore.instance = markStore;
        }
        return MarkStore.instance;
    }

    /**
     * True when at least one row matches both values, and only the first row is read. A null
     * argument is bound as SQL NULL, and "= NULL" matches no row, so null input returns false.
     */
    public final boolean hasMark(String markId, String markName) {
        Object found;
        String name;
        MarkRepository markDao = this.database.getMarkDao();
        markDao.getClass();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT * FROM markEntity where markId = ? AND markName =?");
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
        ((RoomDatabase)markDao.database).checkThread();
        Cursor cursor = DbQueries.query(((RoomDatabase)markDao.database), query);
        try {
            int idIndex = CursorColumns.indexOf(cursor, "id");
            int markIdIndex = CursorColumns.indexOf(cursor, "markId");
            int markNameIndex = CursorColumns.indexOf(cursor, "markName");
            int markTimeIndex = CursorColumns.indexOf(cursor, "markTime");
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
            // Runs on both the found and the empty path. The cursor is closed before the query is
            // released, so the query object is not reused while a cursor still reads from it.
            cursor.close();
            query.release();
        }
        return found == null ? false : true;
    }
}
