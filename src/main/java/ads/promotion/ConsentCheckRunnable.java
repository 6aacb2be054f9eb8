package ads.promotion;

/** Re-checks {@code canRequestAds()} before preloading ads. */
public final class ConsentCheckRunnable implements com.google.android.ump.ConsentForm.OnConsentFormDismissedListener {

    public final int kind;
    public final PromotionAdsManager manager;
    public final ConsentListener listener;

    public ConsentCheckRunnable(PromotionAdsManager manager, ConsentListener listener, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.listener = listener;
    }

    public final void onConsentFormDismissed(com.google.android.ump.FormError error) {
        // Both kinds preload only when canRequestAds() is true at the moment the form returns;
        // otherwise (the form failed, or ads still may not be requested) the listener hears of it.
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
                // Kind 0 has no guard, so running it twice preloads twice.
                if (manager.consentInformation.canRequestAds()) {
                    manager.preloadAds();
                    listener.onConsentInfoUpdateSuccess();
                } else {
                    listener.onError(error == null ? null : error.getMessage());
                }
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
                // getAndSet makes only the first caller that sees false preload and notify; later
                // calls do nothing.
                if (manager.consentInformation.canRequestAds() && !manager.preloading.getAndSet(true)) {
                    manager.preloadAds();
                    listener.onConsentInfoUpdateSuccess();
                } else if (!manager.consentInformation.canRequestAds()) {
                    listener.onError(error == null ? null : error.getMessage());
                }
                break;
        }
    }
}
