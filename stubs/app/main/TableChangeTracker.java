// Stand-in for Room's invalidation tracker, as the original build renamed it (Room's internals are not public):
// its observers, each with its wrapper.
package app.main;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import arch.ObserverIterator;

public class TableChangeTracker {
    public final ObserverMap observerMap = new ObserverMap();

    /** The observers in the order they were added. */
    public static final class ObserverMap {
        public final LinkedHashMap<TableObserver, ObserverWrapper> entries = new LinkedHashMap<>();

        public Iterator iterator() {
            Iterator<Map.Entry<TableObserver, ObserverWrapper>> inner = entries.entrySet().iterator();
            return new ObserverIterator() {
                @Override
                public boolean hasNext() {
                    return inner.hasNext();
                }

                @Override
                public Map.Entry next() {
                    return inner.next();
                }
            };
        }
    }
}
