/*
 * Reacts to a successful consent-information update in one of two ways, chosen by which
 * constructor was used. Kind 0 marks app-open as pending. It then preloads ads and reports success
 * at once when personalizedAds is set or the region is exempt; otherwise it shows the consent form
 * if required and leaves preloading to ConsentCheckRunnable kind 0. Kind 1 acts only in that
 * second case, and its runnable guards preloading with manager.preloading.
 */
package ads.promotion;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import functions.ConsentParams;
import region.RegionChecker;

/** Consent request update handler. */
public final class ConsentUpdateHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final int kind;

    public final PromotionAdsManager manager;
    public final ConsentParams storeInfo;
    public final ConsentListener listener;

    /**
     * Kind 1 constructor. It differs from the kind 0 one only by taking storeInfo before manager,
     * so the argument order selects the behaviour.
     */
    public ConsentUpdateHandler(ConsentParams storeInfo, PromotionAdsManager manager, Activity activity, ConsentListener listener) {
        kind = 1;
        this.storeInfo = storeInfo;
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    public final Activity activity;

    public ConsentUpdateHandler(PromotionAdsManager manager, ConsentParams storeInfo, Activity activity, ConsentListener listener) {
        kind = 0;
        this.manager = manager;
        this.storeInfo = storeInfo;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storeInfo, "$isMainlandStore");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
                manager.appOpenPending = true;
                // In the exempt cases the form is skipped entirely, so the listener hears of
                // success before this method returns.
                if (storeInfo.personalizedAds || RegionChecker.isConsentExempt(manager.application)) {
                    manager.preloadAds();
                    listener.onConsentInfoUpdateSuccess();
                } else {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentCheckRunnable(manager, listener, 0));
                }
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storeInfo, "$isMainlandStore");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
                // When either condition holds, kind 1 does nothing: no preload, no listener call,
                // and appOpenPending stays unchanged.
                if (!storeInfo.personalizedAds && !RegionChecker.isConsentExempt(manager.application)) {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentCheckRunnable(manager, listener, 1));
                }
                break;
        }
    }
}
