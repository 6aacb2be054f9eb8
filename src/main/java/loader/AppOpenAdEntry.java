package loader;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.callbacks.ResultCallback;
import callback.AdCallback;

/** The app-open placement: load and show state; subclasses load and judge availability. */
public abstract class AppOpenAdEntry {
    public boolean loading;
    public boolean showing;
    public boolean isShowing;

    public abstract void loadAd(Context context, String adsKeyName, ResultCallback callback, AdCallback listener);

    public abstract boolean isAdAvailable(Context context);

    public final boolean isAvailable(Context context) {
        return isAdAvailable(context);
    }

    public final void prepare(Context context) {
        if (!MobileAds.initialized) {
            MobileAds.initialize(context.getApplicationContext());
        }
    }

    /** Loads without a key of its own; a failure ends at the continuation. */
    public final void requestAd(Context context, int source, ResultCallback continuation) {
        loadAd(context, "", continuation, null);
    }

    public void release() {
        loading = false;
    }
}
