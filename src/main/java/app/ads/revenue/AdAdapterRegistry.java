/*
 * Resolves integer keys to ad slots: key 4 returns one app-open slot built once at class load, and
 * other keys come from the inherited entries.
 */
package app.ads.revenue;

import slot.AdSlot;
import slot.AppOpenSlot;

import app.promotion.PromotionHelper;

import cache.SparseCache;

public final class AdAdapterRegistry extends SparseCache {
    public static final AppOpenSlot fallbackAdapter;

    static {
        fallbackAdapter = (AppOpenSlot) new PromotionHelper(17).createModule();
    }

    @Override
    public final AdSlot createItem(int key) {
        if (key == 4) {
            return fallbackAdapter;
        }
        return (AdSlot) this.entries.get(key, null);
    }
}
