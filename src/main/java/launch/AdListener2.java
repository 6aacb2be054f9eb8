package launch;

import android.os.CountDownTimer;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

/**
 * The splash countdown: it ends early once an ad is ready to show, and at the end (or then) the
 * launch screen opens the main screen.
 */
public final class AdListener2 extends CountDownTimer {
    public final AbstractLaunchActivity activity;
    private boolean done;

    public AdListener2(AbstractLaunchActivity activity, long millis) {
        super(millis, 200L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.adsReady && AbstractLaunchActivity.shouldShowAd(activity, true)) {
            cancel();
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        if (done || activity.isFinishing()) return;
        done = true;
        AbstractLaunchActivity.launchNext(activity);
    }
}
