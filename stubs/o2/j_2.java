// Stand-in: Room's CoroutinesRoom.execute under the minified name the original build gave it (o2.j_2.b): runs a
// DAO call on its database in a transaction and returns its result.
package o2;

public final class j_2 {
    private j_2() {
    }

    public static <T> T b(h0_2 db, java.util.concurrent.Callable<T> call) {
        return db.database.runInTransaction(call);
    }
}
