package db.sqlite;

import app.main.e0_2;

/**
 * bindTo must fill every placeholder that the text from getSql contains.
 */
public interface SqlQuery {
    void bindTo(e0_2 statement);

    String getSql();
}
