/*
 * Resets playback when a MediaPlayer finishes, for the main player (mode 0) or the recycle-bin
 * player (any other mode). The position goes to 0, a seeking flag is raised and the state becomes
 * 0. The end-of-playback UI step is then posted to the UI thread.
 */
package app.recorder.ui;

import android.media.MediaPlayer;

import com.fenvaro.soundrecorder2.activity.BaseActivity;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BaseActivity activity;
    public final int mode;
    public PlaybackCompletionListener(BaseActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mode != 0) {
            RecycleBinPlaySoundRecordActivity a = (RecycleBinPlaySoundRecordActivity) activity;
            a.position = 0;
            a.isSeeking = true;
            a.setPlayState(0);
            a.runOnUiThread(new PlaybackProgressRunnable(a, 1));
        } else {
            PlaySoundRecordActivity a = (PlaySoundRecordActivity) activity;
            a.seekPosition = 0;
            a.markSeeking = true;
            a.setPlayState(0);
            // Action 4 falls to PlaybackRunnable's default branch, which puts back the play icon
            // and runs the end-of-playback steps.
            a.runOnUiThread(new PlaybackRunnable(a, 4));
        }
    }
}
