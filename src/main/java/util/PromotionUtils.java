package util;

import android.app.Activity;

/** Whether a promotion screen may open over the activity. */
public final class PromotionUtils {
    private PromotionUtils() {}

    public static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
