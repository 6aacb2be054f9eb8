// Stand-in: Room's framework statement (androidx.sqlite SupportSQLiteStatement) under the minified name the original
// build gave it (db.sqlite.h_2), with its minified method names: B = bindLong, Z = bindNull, n = bindString,
// p = executeUpdateDelete, o0 = executeInsert. It wraps the real statement, which does the work.
package db.sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class h_2 implements SqlStatement {
    public final SupportSQLiteStatement statement;

    public h_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void B(int index, long value) {
        statement.bindLong(index, value);
    }

    public void Z(int index) {
        statement.bindNull(index);
    }

    public void n(int index, String value) {
        statement.bindString(index, value);
    }

    public int p() {
        return statement.executeUpdateDelete();
    }

    public long o0() {
        return statement.executeInsert();
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void close() throws java.io.IOException {
        statement.close();
    }
}
