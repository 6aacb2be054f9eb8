/*
 * A SqlQuery over fixed SQL text that binds no arguments.
 */
package db.sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleSqlQuery implements SqlQuery {
    public final String sql;

    public SimpleSqlQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        sql = query;
    }

    /**
     * Binds nothing, so any placeholder in sql is left unbound.
     */
    @Override
    public final void bindTo(SupportSQLiteProgram statement) {
    }

    @Override
    public final String getSql() {
        return sql;
    }
}
