package ads;

import callbacks.AdCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import r8.k_2;

import app.callbacks.ResultCallback;

import ub.p_2;

/**
 * Forwards load results: a failure reaches continuation as text; a success is stored in holder.
 */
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
        k_2.m(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        AdCallback adCallback = this.continuation;
        // The error's string form is the only detail passed on to onError.
        String baseEntities = loadAdError.toString();
        k_2.l(baseEntities, "toString(...)");
        adCallback.onError(baseEntities);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        k_2.m(interstitialAd, "interstitial");
        super.onAdLoaded(interstitialAd);
        InterstitialAd2 interstitialAd2 = this.holder;
        interstitialAd2.setInterstitialAd(interstitialAd);
        // The ad is stored before loading is cleared, so when loading is false the ad is already
        // set.
        interstitialAd2.loading = false;
        ResultCallback resultCallback = this.callback;
        // callback is optional; null skips the notification.
        if (resultCallback != null) {
            resultCallback.onResult(p_2.a);
        }
    }
}
