package slot;

import android.util.SparseArray;

/** One ad format of a provider: its entries by placement. */
public class AdSlot {
    public final SparseArray entries = new SparseArray();

    /** Frees what the entries hold; the entries stay registered. */
    public void release() {
    }
}
