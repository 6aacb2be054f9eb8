package slot;

import android.app.Activity;

import ads.InterstitialAd2;
import app.callbacks.StatusListener;

/** The interstitial slot: placements 100, 102 and 103. */
public class InterstitialSlot extends AdSlot {

    /** Shows the loaded interstitial of the placement; false when none is loaded. */
    public boolean showAd(Activity activity, int placement, String scenario, StatusListener listener) {
        InterstitialAd2 entry = (InterstitialAd2) entries.get(placement, null);
        return entry != null && entry.show(activity, listener);
    }

    @Override
    public void release() {
        for (int i = 0; i < entries.size(); i++) {
            ((InterstitialAd2) entries.valueAt(i)).release();
        }
    }
}
