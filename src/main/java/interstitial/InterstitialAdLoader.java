package interstitial;

import java.util.ArrayList;

/** Listeners told of every banner that loads. */
public final class InterstitialAdLoader {
    public static final InterstitialAdLoader instance = new InterstitialAdLoader();
    public final ArrayList loadListeners = new ArrayList();
}
