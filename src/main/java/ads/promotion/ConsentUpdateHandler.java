package ads.promotion;

import android.app.Activity;

import fc.u_2;
import ads.source.AdSource;
import work.progress.RetryCallback;
import utils.FileUtils;

/** Consent request update handler. */
public final class ConsentUpdateHandler implements r8.e_2 {

    /**
     * Kind 0 comes from the AdSource constructor and kind 1 from the RetryCallback one; only kind
     * 0 sets appOpenPending.
     */
    public final int kind;

    public final PromotionAdsManager manager;
    public final u_2 storeInfo;
    public final ConsentListener listener;

    public ConsentUpdateHandler(u_2 storeInfo, PromotionAdsManager manager, Activity activity, RetryCallback listener) {
        kind = 1;
        this.storeInfo = storeInfo;
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    public final Activity activity;

    public ConsentUpdateHandler(PromotionAdsManager manager, u_2 storeInfo, Activity activity, AdSource listener) {
        kind = 0;
        this.manager = manager;
        this.storeInfo = storeInfo;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Kind 0 preloads and notifies at once when storeInfo.a or fc.k_2.m allows. Otherwise it
        // shows the consent form, and the check runs again after the form.
        switch (kind) {
            case 0:
                r8.k_2.m(manager, "this$0");
                r8.k_2.m(storeInfo, "$isMainlandStore");
                r8.k_2.m(activity, "$activity");
                r8.k_2.m(listener, "$listener");
                manager.appOpenPending = true;
                if (storeInfo.a || fc.k_2.m(manager.application)) {
                    manager.preloadAds();
                    listener.onConsentInfoUpdateSuccess();
                } else {
                    FileUtils.showConsentForm(activity, new ConsentCheckRunnable(manager, listener, 0));
                }
                break;
            default:
                r8.k_2.m(storeInfo, "$isMainlandStore");
                r8.k_2.m(manager, "this$0");
                r8.k_2.m(activity, "$activity");
                r8.k_2.m(listener, "$listener");
                // Kind 1 only acts when both checks fail. Its form callback uses the preloading
                // flag, so ads are preloaded at most once.
                if (!storeInfo.a && !fc.k_2.m(manager.application)) {
                    FileUtils.showConsentForm(activity, new ConsentCheckRunnable(manager, listener, 1));
                }
                break;
        }
    }
}
