/*
 * An interstitial placement that looks up its ad unit key through the application object, falling
 * back to an empty key.
 */
package interstitial;

import android.app.Application;
import android.content.Context;

import ads.InterstitialAd2;
import app.callbacks.ExtendedStatusListener;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/** An AdMob interstitial placement; format picks its ad unit key. */
public final class AdmobInterstitialAd extends InterstitialAd2 {
    public final int format;

    public AdmobInterstitialAd(int format) {
        this.format = format;
    }

    /**
     * A key is only looked up when the application context is both an Application and an
     * ExtendedStatusListener. The lookup then goes through AbstractApplication.get(source, type).
     * An empty string comes back otherwise, and also when a native library behind the lookup
     * cannot be linked.
     */
    public final String getAdsKey(Context context, int source, int type) {
        Context app = context.getApplicationContext();
        if (app instanceof Application && app instanceof ExtendedStatusListener) {
            try {
                return ((AbstractApplication) app).get(source, type);
            } catch (UnsatisfiedLinkError e) {
                return "";
            }
        }
        return "";
    }
}
