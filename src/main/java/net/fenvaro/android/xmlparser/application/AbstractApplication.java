package net.fenvaro.android.xmlparser.application;

import android.app.Application;
import android.util.Pair;

import about.ContactInfoProvider;
import feedback.ContactInfo;

/**
 * Base of the app's Application for the promotion and ad SDK. The ad unit ids come from native
 * code (get); where that library is absent the call throws UnsatisfiedLinkError, which every
 * caller catches and treats as "no id".
 */
public abstract class AbstractApplication extends Application {

    /** Ads are off for a VIP user (the VIP library's one decision, from the billing service's purchases). */
    public boolean isAdsEnabled() {
        billing.factory.BillingFactory.init(this);
        return !billing.factory.BillingFactory.getInstance().isPurchased();
    }

    /**
     * The rate prompts' parameters: <package of the store listing, feedback address>, from the app's contact
     * info (getAboutInfo); <"", ""> for an app that gives none.
     */
    public Pair<String, String> rateParams() {
        if (this instanceof ContactInfoProvider) {
            ContactInfo info = ((ContactInfoProvider) this).getAboutInfo();
            return new Pair<>(info.appId, info.email);
        }
        return new Pair<>("", "");
    }

    public native String get(int source, int type);
}
