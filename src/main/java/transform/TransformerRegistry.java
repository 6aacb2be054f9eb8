/*
 * Keeps TransformerEntry items and, while holding the instance lock, reports a list of resource
 * classes reachable from a data class.
 */
package transform;

import java.util.ArrayList;

public final class TransformerRegistry {
    public final ArrayList entries;

    public TransformerRegistry(int first) {
        if (first != 1) {
            entries = new ArrayList();
        } else {
            entries = new ArrayList();
        }
    }

    public final synchronized ArrayList getTransformers(Class dataClass, Class resourceClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // If dataClass already is a resourceClass, the list holds resourceClass alone and entries
        // are skipped; with no match at all the list is empty.
        if (resourceClass.isAssignableFrom(dataClass)) {
            arrayList.add(resourceClass);
        } else {
            for (TransformerEntry entry : (ArrayList<TransformerEntry>) entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                    arrayList.add(resourceClass);
                }
            }
        }
        return arrayList;
    }
}
