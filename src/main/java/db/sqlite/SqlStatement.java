/*
 * A bindable statement run either as an insert or as an update or delete.
 */
package db.sqlite;

public interface SqlStatement extends BindableStatement {
    long executeInsert();

    int executeUpdateDelete();
}
