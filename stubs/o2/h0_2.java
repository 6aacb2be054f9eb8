// Stand-in: androidx.room.RoomDatabase under the minified name the original build gave it (o2.h0_2): here the
// database a DAO belongs to.
package o2;

public class h0_2 {
    public final androidx.room.RoomDatabase database;

    public h0_2(androidx.room.RoomDatabase database) {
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
