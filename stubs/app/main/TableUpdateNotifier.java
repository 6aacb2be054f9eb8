// Stand-in for Room's multi-instance invalidation client, as the original build renamed it (Room's internals are
// not public): the tracker it notifies.
package app.main;

public class TableUpdateNotifier {
    public TableChangeTracker tracker;
}
