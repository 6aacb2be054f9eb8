/*
 * Supplies the private SharedPreferences file AdmobAdValueCollect for AdsConfig's lazy prefs;
 * AdsConfig.appContext must be set before the first read, or an uninitialized-property exception
 * is thrown.
 */
package app.ads.revenue;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdPrefsProvider extends Lambda implements Function0 {
    public static final AdPrefsProvider instance = new AdPrefsProvider(0);

    public AdPrefsProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        Context context = AdsConfig.appContext;
        if (context != null) {
            return context.getSharedPreferences("AdmobAdValueCollect", 0);
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}
