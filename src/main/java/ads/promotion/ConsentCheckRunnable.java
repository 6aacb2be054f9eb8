package ads.promotion;

/** Re-checks {@code canRequestAds()} before preloading ads. */
public final class ConsentCheckRunnable implements r8.b_2 {

    public final int kind;
    public final PromotionAdsManager manager;
    public final ConsentListener listener;

    public ConsentCheckRunnable(PromotionAdsManager manager, ConsentListener listener, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.listener = listener;
    }

    public final void a() {
        // Both kinds preload only when canRequestAds() is true at the moment the form returns.
        switch (kind) {
            case 0:
                r8.k_2.m(manager, "this$0");
                r8.k_2.m(listener, "$listener");
                // Kind 0 has no guard, so running it twice preloads twice.
                if (manager.consentInformation.canRequestAds()) {
                    manager.preloadAds();
                    listener.onConsentInfoUpdateSuccess();
                }
                break;
            default:
                r8.k_2.m(manager, "this$0");
                r8.k_2.m(listener, "$listener");
                // getAndSet makes only the first caller that sees false preload and notify; later
                // calls do nothing.
                if (manager.consentInformation.canRequestAds() && !manager.preloading.getAndSet(true)) {
                    manager.preloadAds();
                    listener.onConsentInfoUpdateSuccess();
                }
                break;
        }
    }
}
