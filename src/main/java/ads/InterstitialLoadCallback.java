/*
 * Turns an interstitial ad load result into updates for the rest of the app. A loaded ad is stored
 * in the shared InterstitialAd2 holder, and the holder's loading flag is then cleared. The
 * optional ResultCallback then gets Unit. A failure is passed to the AdCallback as text.
 */
package ads;

import callback.AdCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.ResultCallback;


public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdCallback continuation;
    public final InterstitialAd2 holder;
    public final ResultCallback callback;

    public InterstitialLoadCallback(AdCallback adCallback, InterstitialAd2 interstitialAd2, ResultCallback resultCallback) {
        this.continuation = adCallback;
        this.holder = interstitialAd2;
        this.callback = resultCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        AdCallback adCallback = this.continuation;
        // The whole LoadAdError is passed on as its toString text, not just an error code.
        String baseEntities = loadAdError.toString();
        Intrinsics.checkNotNullExpressionValue(baseEntities, "toString(...)");
        adCallback.onError(baseEntities);
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitial");
        super.onAdLoaded(interstitialAd);
        InterstitialAd2 interstitialAd2 = this.holder;
        // The ad is stored before loading is cleared and before the callback runs, so a listener
        // that reacts already finds it in the holder.
        interstitialAd2.setInterstitialAd(interstitialAd);
        interstitialAd2.loading = false;
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(kotlin.Unit.INSTANCE);
        }
    }
}
