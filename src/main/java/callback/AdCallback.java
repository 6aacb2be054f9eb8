package callback;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Ad load notifications: a result or an error text, and a loaded app-open ad. */
public interface AdCallback {
    default void invoke(Object result) {}

    default void onError(String error) {
        invoke(error);
    }

    default void onAppOpenAdLoaded(AppOpenAd ad) {}
}
