// Stand-in: androidx.room.SharedSQLiteStatement under the minified name the original build gave it (i.l_2), with its
// minified method names: a = acquire, n = release. The real SharedSQLiteStatement does the work.
package i;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import db.sqlite.h_2;

public abstract class l_2 extends SharedSQLiteStatement {
    public l_2(RoomDatabase database) {
        super(database);
    }

    public final h_2 a() {
        return new h_2(acquire());
    }

    public final void n(h_2 statement) {
        release(statement.statement);
    }
}
