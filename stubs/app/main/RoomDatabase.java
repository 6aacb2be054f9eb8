// Stand-in: androidx.room.RoomDatabase's transaction calls under another name the original build gave them; the
// same wrapper as o2.h0_2 (b, c, o, j).
package app.main;

public final class RoomDatabase extends o2.h0_2 {
    public RoomDatabase(androidx.room.RoomDatabase database) {
        super(database);
    }
}
