/*
 * Declares a final InterstitialSlot subclass that adds no members of its own.
 */
package ads;

import slot.InterstitialSlot;

public final class AdLoadListener extends InterstitialSlot {
}
