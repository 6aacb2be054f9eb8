package exit;

import android.app.Activity;

/** An exit dialog's answer: the activity to leave and the way it was asked for (mode). */
public final class ExitAction {
    public int mode;
    public Activity activity;
}
