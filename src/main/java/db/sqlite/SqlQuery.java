/*
 * SQL text paired with a step that binds its arguments to a program.
 */
package db.sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlQuery {
    void bindTo(SupportSQLiteProgram statement);

    String getSql();
}
