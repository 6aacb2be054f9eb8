package ads.promotion;

import android.app.Application;

/** Function reference to the {@link PromotionAdsManager} constructor. */
public final class ConsentManagerFactory extends fc.i_2 implements ec.k_2 {
    /**
     * Shared instance. Arity 1 matches the single Application parameter in the signature string.
     */
    public static final ConsentManagerFactory FACTORY = new ConsentManagerFactory(1, PromotionAdsManager.class, "<init>", "<init>(Landroid/app/Application;)V", 0);

    public ConsentManagerFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object m(Object p0) {
        Application app = (Application) p0;
        r8.k_2.m(app, "p0");
        return new PromotionAdsManager(app);
    }
}
