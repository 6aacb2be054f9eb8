package app.ads;

/** Told whether the screen's ads are taken away (the user is premium) or stay. */
public interface AdStateListener {
    void onAdVisibilityChanged(boolean granted);
}
