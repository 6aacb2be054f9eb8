/*
 * A Kotlin function reference of arity one that builds a new PromotionAdsManager from an
 * Application. FACTORY is the shared instance. invoke rejects a null argument and throws
 * ClassCastException for anything that is not an Application.
 */
package ads.promotion;

import android.app.Application;

/** Function reference to the {@link PromotionAdsManager} constructor. */
public final class ConsentManagerFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final ConsentManagerFactory FACTORY = new ConsentManagerFactory(1, PromotionAdsManager.class, "<init>", "<init>(Landroid/app/Application;)V", 0);

    public ConsentManagerFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        Application app = (Application) p0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "p0");
        return new PromotionAdsManager(app);
    }
}
