/*
 * Reacts to purchase state changes on the main screen. A purchase hides the ad container; a
 * non-purchased state switches cloud backup off if it is enabled. In both cases the flag is stored
 * as "is_purchased" in the default shared preferences that GiftCache holds.
 */
package app.recorder.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.fenvaro.soundrecorder2.activity.MainActivity;

import app.backup.CloudBackupManager;
import gift.GiftCache;
import util.PurchaseCallback;

public final class PurchaseStateListener implements PurchaseCallback {
    public final MainActivity activity;

    public PurchaseStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseStateChanged(boolean purchased) {
        if (purchased) {
            if (activity.adContainer != null) {
                activity.adContainer.setVisibility(View.GONE);
            }
        } else {
            if (CloudBackupManager.DEFAULT_POLICY.getInstance(com.bumptech.glide.e_2.c).isEnabled()) {
                CloudBackupManager.DEFAULT_POLICY.getInstance(com.bumptech.glide.e_2.c).setEnabled(false);
            }
        }
        // GiftCache's preferences are created here on first use, so the write below always has an
        // instance.
        if (GiftCache.sharedPreferences == null) {
            GiftCache.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        }
        // apply persists the flag asynchronously, without blocking the caller.
        GiftCache.sharedPreferences.edit().putBoolean("is_purchased", purchased).apply();
    }
}
