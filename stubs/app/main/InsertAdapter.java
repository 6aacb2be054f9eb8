// Stand-in for Room's entity insertion adapter, as the original build renamed it (its binding is not public): a
// statement to bind an entity into, given back after use.
package app.main;

import db.sqlite.SqlStatement;

public interface InsertAdapter {
    SqlStatement acquire();

    void bind(SqlStatement statement, Object entity);

    void release(SqlStatement statement);
}
