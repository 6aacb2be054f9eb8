package utils;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

/** Opens the store: the app's own listing for a rating, or a promoted app's link. */
public final class PackageUtils {

    private PackageUtils() {
    }

    /** The store listing of the package named by the app's rate parameters (its own package when they name none). */
    public static void rateApp(Activity activity) {
        String pkg = null;
        Application application = activity.getApplication();
        if (application instanceof AbstractApplication) {
            pkg = (String) ((AbstractApplication) application).rateParams().first;
        }
        if (TextUtils.isEmpty(pkg)) {
            pkg = activity.getPackageName();
        }
        openStore(activity, "market://details?id=" + pkg);
    }

    /** Whether the package is installed on the device. */
    public static boolean isInstalled(android.content.Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens a store link in the store app, or the same listing on the web when no store app takes it. */
    public static void openStore(Activity activity, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage("com.android.vending");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String web = link.replace("market://details", "https://play.google.com/store/apps/details");
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
            } catch (ActivityNotFoundException ignored) {
                // No store and no browser: nothing can show the listing.
            }
        }
    }
}
