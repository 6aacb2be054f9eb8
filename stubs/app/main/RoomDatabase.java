// Stand-in: androidx.room.RoomDatabase's transaction calls under the minified names the original build gave them.
package app.main;

public final class RoomDatabase {
    public final androidx.room.RoomDatabase database;

    public RoomDatabase(androidx.room.RoomDatabase database) {
        this.database = database;
    }

    /** assertNotMainThread */
    public void b() {
        database.assertNotMainThread();
    }

    /** beginTransaction */
    public void c() {
        database.beginTransaction();
    }

    /** setTransactionSuccessful */
    public void o() {
        database.setTransactionSuccessful();
    }

    /** endTransaction */
    public void j() {
        database.endTransaction();
    }
}
