// Stand-in for an observer of Room's invalidation tracker, as the original build renamed it (Room's internals are
// not public): whether it no longer listens.
package app.main;

public interface TableObserver {
    boolean isDetached();
}
