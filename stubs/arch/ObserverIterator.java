// Stand-in for the iterator of AndroidX arch core's SafeIterableMap, as the original build renamed it: the entries
// of the map in order.
package arch;

import java.util.Iterator;
import java.util.Map;

public interface ObserverIterator extends Iterator<Map.Entry> {
}
