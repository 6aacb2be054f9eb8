package app.ads.revenue;

import android.content.Context;

import functions.Callback;

import lambdas.FunctionBase;

import runtime.Intrinsics;

public final class AdPrefsProvider extends FunctionBase implements Callback {
    public static final AdPrefsProvider instance = new AdPrefsProvider(0);

    public AdPrefsProvider(int i) {
        super(i);
    }

    /**
     * Builds the "AdmobAdValueCollect" preferences in mode 0 (MODE_PRIVATE). It throws if
     * AdsConfig.appContext is still unset when first used.
     */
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
