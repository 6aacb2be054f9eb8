/*
 * Releases each native entry registered in the slot, while the entries stay in the array.
 */
package slot;

import c6.NativeAdEntry;

/** The native slot: placements 300 to 305. */
public class NativeSlot extends AdSlot {
    @Override
    public void release() {
        for (int i = 0; i < entries.size(); i++) {
            ((NativeAdEntry) entries.valueAt(i)).release();
        }
    }
}
