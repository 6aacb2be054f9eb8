package db.sqlite;

import app.main.e0_2;

import r8.k_2;

public final class SimpleSqlQuery implements SqlQuery {
    public final String sql;

    public SimpleSqlQuery(String query) {
        k_2.m(query, "query");
        sql = query;
    }

    /**
     * No arguments are bound, so the SQL text must contain no placeholders.
     */
    @Override
    public final void bindTo(e0_2 statement) {
    }

    @Override
    public final String getSql() {
        return sql;
    }
}
