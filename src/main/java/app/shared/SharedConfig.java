/*
 * Holds one static PromotionHelper, created with the argument 3 when the class is first
 * initialised.
 */
package app.shared;

import app.promotion.PromotionHelper;

public final class SharedConfig {
    public static final PromotionHelper store = new PromotionHelper(3);
}
