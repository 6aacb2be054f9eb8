package callback;

import ads.promotion.ConsentListener;

import com.fenvaro.soundrecorder2.activity.MainActivity;

/**
 * The main screen's answer to the consent request: once ads may be requested (the ads manager
 * has preloaded them), the next step runs (the main screen's banner), unless the screen is gone.
 */
public final class ConsentCallback implements ConsentListener {
    public final MainActivity activity;
    public final ConsentListener next;

    public ConsentCallback(MainActivity activity, ConsentListener next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            next.onConsentInfoUpdateSuccess();
        }
    }

    @Override
    public void onError(String errorMessage) {
        next.onError(errorMessage);
    }
}
