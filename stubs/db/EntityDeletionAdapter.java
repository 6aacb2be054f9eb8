// Stand-in for Room's shared statement under the name the original build gave it: a statement acquired for one
// delete and given back after it.
package db;

import db.sqlite.SqlStatement;

public interface EntityDeletionAdapter {
    SqlStatement acquire();

    void release(SqlStatement statement);
}
