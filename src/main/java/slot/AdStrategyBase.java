/*
 * Releases each banner strategy registered in the slot, while the entries stay in the array.
 */
package slot;

import ads.banner.AdStrategy;

/** The banner slot: placements 200 to 206. */
public class AdStrategyBase extends AdSlot {
    @Override
    public void release() {
        for (int i = 0; i < entries.size(); i++) {
            ((AdStrategy) entries.valueAt(i)).release();
        }
    }
}
