package app.recorder.promo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/** Checks for a companion app and offers to install it from the store. */
public final class PackageUtils {
    /** The companion app the install prompt is about (the voice changer). */
    private static final String VOICE_CHANGER = "voicechanger.voiceeffects.voicetooner";

    private PackageUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A dialog with the app's icon, title and description that opens its store page. */
    public static void showInstallPrompt(Activity activity, int iconRes, int titleRes, int descriptionRes) {
        new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(titleRes)
                .setMessage(descriptionRes)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + VOICE_CHANGER));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + VOICE_CHANGER)));
                    }
                })
                .show();
    }
}
