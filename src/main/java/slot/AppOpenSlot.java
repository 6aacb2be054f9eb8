/*
 * Releases each app-open entry registered in the slot, while the entries stay in the array.
 */
package slot;

import loader.AppOpenAdEntry;

/** The app-open slot: placement 500. */
public class AppOpenSlot extends AdSlot {
    @Override
    public void release() {
        for (int i = 0; i < entries.size(); i++) {
            ((AppOpenAdEntry) entries.valueAt(i)).release();
        }
    }
}
