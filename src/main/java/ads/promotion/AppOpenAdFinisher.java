/*
 * Closes the given AppOpenAdsActivity with RESULT_OK (-1) when the listener receives either stop
 * or failure. Start is ignored.
 */
package ads.promotion;

import com.fenvaro.promotion.ads.helper.AppOpenAdsActivity;

import app.callbacks.ErrorListener;

/** Finishes the dispatcher activity once the ad is dismissed or fails. */
public final class AppOpenAdFinisher implements ErrorListener {
    public final AppOpenAdsActivity activity;

    public AppOpenAdFinisher(AppOpenAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure(String errorMsg) {
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public final void onStop() {
        activity.setResult(-1);
        activity.finish();
    }
}
