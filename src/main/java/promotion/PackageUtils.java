package promotion;

import android.content.Context;

/** Whether the promotions (gift item, promoted apps) can be offered; see packages.PackageUtils. */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isPromotionEnabled(Context context) {
        return packages.PackageUtils.isPromotionAvailable(context);
    }
}
