package launch;

import ads.promotion.ConsentListener;
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

/**
 * The launch screen's consent listener: whether consent was given, refused or could not be
 * asked, the launch goes on with the splash countdown, which opens the main screen.
 */
public final class AdSource implements ConsentListener {
    public final AbstractLaunchActivity activity;
    public final int kind;

    public AdSource(AbstractLaunchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.startCountdown(activity.splashDuration);
    }

    @Override
    public void onError(String errorMessage) {
        activity.startCountdown(activity.splashDuration);
    }
}
