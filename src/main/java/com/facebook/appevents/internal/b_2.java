package com.facebook.appevents.internal;

import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;

/**
 * The app's own UI step the original build placed in this package: shows a recording time on the
 * recorder's timer.
 */
public final class b_2 implements Runnable {
    public final SoundRecordActivity activity;
    public final long time;

    public b_2(SoundRecordActivity activity, long time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public void run() {
        if (activity.timeView != null) {
            activity.timeView.setText(activity.formatDuration(time));
        }
    }
}
