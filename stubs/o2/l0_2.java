// Stand-in: androidx.room.RoomSQLiteQuery under the minified name the original build gave it (o2.l0_2), with its
// minified method name d = acquire(argCount, sql). The real pooled query does the work.
package o2;

import androidx.room.RoomSQLiteQuery;

public final class l0_2 {
    public final RoomSQLiteQuery query;

    private l0_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static l0_2 d(int argCount, String sql) {
        return new l0_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void release() {
        query.release();
    }
}
