/*
 * Keeps int-keyed entries in a SparseArray and leaves building each AdSlot to a subclass's
 * createItem.
 */
package cache;

import android.util.SparseArray;

import slot.AdSlot;

public abstract class SparseCache {
    public final SparseArray entries = new SparseArray();

    public abstract AdSlot createItem(int i);
}
