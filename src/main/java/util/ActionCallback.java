package util;

/** An action run once the screen may go on (see FileUtils.runAfterAd). */
public interface ActionCallback {
    void onAction();
}
