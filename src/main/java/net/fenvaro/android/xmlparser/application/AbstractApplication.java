package net.fenvaro.android.xmlparser.application;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * Base of the app's Application for the promotion and ad SDK. The ad unit ids come from native
 * code (get); where that library is absent the call throws UnsatisfiedLinkError, which every
 * caller catches and treats as "no id".
 */
public abstract class AbstractApplication extends Application {

    /** Ads are off once a purchase is recorded (PurchaseStateListener writes "is_purchased"). */
    public boolean isAdsEnabled() {
        return !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_purchased", false);
    }

    public native String get(int source, int type);
}
