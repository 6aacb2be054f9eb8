/*
 * Deferred launch created by the main menu listener and handed to FileUtils.runAfterAd. When it
 * runs, it starts the held intent from the listener's activity: modes 0 and 1 start it plainly,
 * and any other mode starts it for a result.
 */
package app.recorder.ui;

import android.content.Intent;

import util.ActionCallback;

public final class ActivityLaunchAction implements ActionCallback {
    public final int mode;
    public final MainMenuItemListener host;
    public final Intent intent;

    public ActivityLaunchAction(MainMenuItemListener host, Intent intent, int mode) {
        this.mode = mode;
        this.host = host;
        this.intent = intent;
    }

    @Override
    public final void onAction() {
        switch (mode) {
            case 0:
                host.activity.startActivity(intent);
                break;
            case 1:
                host.activity.startActivity(intent);
                break;
            default:
                // The main menu uses mode 2 for the recycle bin, so that screen returns to the
                // main activity with request code 158.
                host.activity.startActivityForResult(intent, 158);
                break;
        }
    }
}
