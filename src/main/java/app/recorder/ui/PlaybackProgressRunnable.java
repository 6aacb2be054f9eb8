/*
 * Runnable for the recycle-bin player with two jobs selected by action. Action 0 renders the total
 * duration text and, once, sizes the waveform and mark views to the duration. Any other action
 * handles playback completion: it restores the play icon and tears the player down through
 * resetUi.
 */
package app.recorder.ui;

import android.widget.TextView;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

import java.text.NumberFormat;


public final class PlaybackProgressRunnable implements Runnable {
    public final int action;
    public final RecycleBinPlaySoundRecordActivity activity;

    public PlaybackProgressRunnable(RecycleBinPlaySoundRecordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        RecycleBinPlaySoundRecordActivity activity = this.activity;
        switch (action) {
            case 0:
                // duration is in milliseconds. ms is whole seconds, mi is whole minutes, and the
                // two-digit part is hundredths from the leftover milliseconds. Example: 125430
                // gives 125 s, 2 min and 43, shown as "02:05.43".
                int ms = activity.duration / 1000;
                int mi = ms / 60;

                RecycleBinPlaySoundRecordActivity actv = activity;
                NumberFormat formatter = actv.twoDigitFormat;

                String msStr = formatter.format((activity.duration % 1000) / 10);
                TextView textView = actv.totalTimeText;

                // Above 60 minutes the text comes from a different formatter instead of
                // minutes:seconds, with the hundredths still appended.
                if (mi > 60) {
                    msStr = com.bumptech.glide.e_2.u(activity.duration) + "." + msStr;
                } else {
                    NumberFormat form = activity.twoDigitFormat;
                    msStr = form.format(mi) + ":" + form.format(ms % 60) + "." + msStr;
                }

                textView.setText(msStr);
                // isAutoScroll is a one-shot flag. The views receive the duration in 10 ms units
                // (125430 becomes 12543), then the flag is cleared so later runs only update the
                // text.
                if (activity.isAutoScroll) {
                    activity.playSoundView.setTimeList(activity.duration / 10);
                    activity.markView.setTimeList(activity.duration / 10);
                    activity.isAutoScroll = false;
                }
                break;
            default:
                activity.playButton.setImageResource(R.drawable.inoty_btn_play);
                // When the activity is paused, the audio route is reset before teardown.
                if (activity.isActivityPaused) {
                    activity.resetAudioRouteIfNeeded();
                }

                resetUi(activity);

                break;
        }
    }

    /**
     * The recycle-bin player reached the end: its MediaPlayer is released and the seek bar, time
     * and waveform go back to the start, so the next play begins from 0.
     */
    static void resetUi(RecycleBinPlaySoundRecordActivity activity) {
        // Each resource is released and then nulled, so a repeated call skips whatever is already
        // gone.
        if (activity.progressAnimator != null) {
            activity.progressAnimator.removeAllUpdateListeners();
            activity.progressAnimator.cancel();
            activity.progressAnimator = null;
        }
        if (activity.volBoost != null) {
            activity.volBoost.release();
            activity.volBoost = null;
        }
        if (activity.mMediaPlayer != null) {
            activity.mMediaPlayer.release();
            activity.mMediaPlayer = null;
        }
        // Seek bar, time text and waveform return to 0, and audio focus is given up last, after
        // the player is released.
        activity.seekBar.setProgress(0);
        activity.playTimeText.setText(com.bumptech.glide.e_2.u(0));
        activity.playSoundView.setDefaultScaleValue(0);
        media.FileUtils.releaseAudioFocus(activity);
    }
}
