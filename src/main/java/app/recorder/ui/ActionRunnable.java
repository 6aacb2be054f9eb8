/*
 * Runnable whose action is picked by an integer code. Only code 0 does anything: it reads the
 * target as a PlaybackActionHandler and sets marking on that handler's activity to the opposite of
 * the flag. PlaybackActionHandler.onPlayStateChanged posts it to the activity's delayHandler.
 */
package app.recorder.ui;

import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;

/**
 * Runnable chosen by which: 0 toggles marking on a PlaybackActionHandler's activity.
 */
public final class ActionRunnable implements Runnable {
    public final int which;
    public final Object target;
    public final boolean flag;

    public ActionRunnable(int id, Object object, boolean z) {
        this.which = id;
        this.target = object;
        this.flag = z;
    }

    @Override
    public final void run() {
        // Any code other than 0 matches no case, so run returns without doing anything.
        switch (this.which) {
            case 0:
                {
                    // The target must be a PlaybackActionHandler here, or the cast throws
                    // ClassCastException.
                    PlaySoundRecordActivity playSoundRecordActivity = ((PlaybackActionHandler) target).activity;
                    if (flag) {
                        playSoundRecordActivity.setMarkEnabled(false);
                    } else {
                        playSoundRecordActivity.setMarkEnabled(true);
                    }
                    return;
                }
        }
    }
}
