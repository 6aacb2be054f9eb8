package gift;

import android.app.Activity;

/**
 * What the main screen's back press falls back to when the exit prompt cannot be shown: the
 * screen closes. Kind 0 is the prompt of a user who has rated already, 1 of one who has not.
 */
public final class RateCallback implements Runnable {
    public final Activity activity;
    public final int kind;

    public RateCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
