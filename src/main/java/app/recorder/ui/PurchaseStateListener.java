package app.recorder.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.fenvaro.soundrecorder2.activity.MainActivity;

import app.backup.CloudBackupManager;
import cache.GiftCache;
import util.PurchaseCallback;

/**
 * Applies a purchase-state change. It hides the ad container when purchased, turns cloud backup
 * off when not, and always saves the flag.
 */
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
            // Cloud backup is written only when it is currently enabled.
            if (CloudBackupManager.getInstance(activity.getApplication()).isAutoBackupEnabled()) {
                CloudBackupManager.getInstance(activity.getApplication()).setAutoBackupEnabled(false);
            }
        }
        // Created on demand from the default preferences if nothing has set it yet.
        if (GiftCache.preferences == null) {
            GiftCache.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        }
        // apply() writes asynchronously.
        GiftCache.preferences.edit().putBoolean("is_purchased", purchased).apply();
    }
}
