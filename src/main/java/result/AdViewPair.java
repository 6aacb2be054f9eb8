package result;

import android.view.View;

/** The ad unit id an ad view was given, and the view. */
public final class AdViewPair {
    public final String adUnitId;
    public final View view;

    public AdViewPair(String adUnitId, View view) {
        this.adUnitId = adUnitId;
        this.view = view;
    }

    public String component1() {
        return adUnitId;
    }

    public View component2() {
        return view;
    }
}
