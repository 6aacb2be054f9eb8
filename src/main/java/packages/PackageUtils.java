package packages;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the promoted apps (gift item, "more apps") can be offered: they open the store, so the
 * store app must be installed.
 */
public final class PackageUtils {
    public static final String STORE_PACKAGE = "com.android.vending";

    private PackageUtils() {
    }

    public static boolean isPromotionAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
