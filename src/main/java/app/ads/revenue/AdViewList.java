/*
 * Holds configurers added by AdTypeConfigurer, in insertion order, with duplicates kept.
 */
package app.ads.revenue;

import java.util.ArrayList;

public final class AdViewList {
    public final ArrayList items = new ArrayList();

    public final void add(AdTypeConfigurer adTypeConfigurer) {
        this.items.add(adTypeConfigurer);
    }
}
