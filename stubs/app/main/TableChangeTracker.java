// Stand-in for Room's invalidation tracker, as the original build renamed it (Room's internals are not public):
// its observers, each with its wrapper.
package app.main;

import androidx.arch.core.internal.SafeIterableMap;

public class TableChangeTracker {
    public final SafeIterableMap<TableObserver, ObserverWrapper> observerMap = new SafeIterableMap<>();
}
