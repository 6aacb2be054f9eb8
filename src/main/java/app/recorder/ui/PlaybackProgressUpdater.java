/*
 * Runnable that converts a playback position in seconds to milliseconds and refreshes a time
 * label. Code 0 reads the listener as a PlaybackActionHandler and stores the position in the
 * playback activity's lastPosition and seekPosition. Any other code reads it as a
 * RecycleBinPlaybackListener and stores the position in the recycle-bin activity's position. Both
 * branches build the label the same way, using their activity's NumberFormat, and set it on that
 * activity's time view.
 */
package app.recorder.ui;

import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

import java.text.NumberFormat;

import app.recorder.PlaybackListener;

public final class PlaybackProgressUpdater implements Runnable {
    public final int which;
    public final PlaybackListener listener;
    public final float seconds;

    public PlaybackProgressUpdater(PlaybackListener listener, float f, int i) {
        this.which = i;
        this.listener = listener;
        this.seconds = f;
    }

    @Override
    public final void run() {
        int i = this.which;
        float currentSeconds = this.seconds;
        PlaybackListener playbackListener = this.listener;
        switch (i) {
            case 0:
                {
                    PlaybackActionHandler playbackActionHandler = (PlaybackActionHandler) playbackListener;
                    // The cast truncates toward zero. For example, 75.5 s becomes 75500 ms, which
                    // gives hundredths 50, totalSeconds 75, minutes 1 and seconds 15.
                    int playTime = (int) (currentSeconds * 1000.0F);
                    long position = playTime;
                    PlaySoundRecordActivity playSoundRecordActivity = playbackActionHandler.activity;
                    playSoundRecordActivity.lastPosition = position;
                    playSoundRecordActivity.seekPosition = position;
                    NumberFormat timeFormat = playSoundRecordActivity.timeFormat;
                    // Milliseconds within the current second divided by 10 gives hundredths, e.g.
                    // 75500 % 1000 / 10 = 50.
                    String hundredths = timeFormat.format(playTime % 1000 / 10);
                    int totalSeconds = playTime / 1000;
                    int minutes = totalSeconds / 60;
                    // Only 61 minutes or more takes the e_2.u branch. Exactly one hour (3600000
                    // ms) still uses the minutes:seconds form, with minutes 60 and seconds 0.
                    String time = minutes > 60 ? com.bumptech.glide.e_2.u(position) + "." + hundredths
                            : timeFormat.format(minutes) + ":" + timeFormat.format(totalSeconds % 60) + "." + hundredths;
                    playSoundRecordActivity.playTimeView.setText(time);
                    return;
                }
            default:
                {
                    // In this branch the listener must be a RecycleBinPlaybackListener, or the
                    // cast throws.
                    RecycleBinPlaybackListener recycleBinPlaybackListener = (RecycleBinPlaybackListener) playbackListener;
                    int playTime = (int) (currentSeconds * 1000.0F);
                    long position = playTime;
                    RecycleBinPlaySoundRecordActivity recycleBinActivity = recycleBinPlaybackListener.activity;
                    // Only a single position field is updated here, unlike the playback branch,
                    // which writes both lastPosition and seekPosition.
                    recycleBinActivity.position = position;
                    NumberFormat timeFormat = recycleBinActivity.twoDigitFormat;
                    String hundredths = timeFormat.format(playTime % 1000 / 10);
                    int totalSeconds = playTime / 1000;
                    int minutes = totalSeconds / 60;
                    // Same label rule as the playback branch, using the recycle-bin activity's
                    // twoDigitFormat.
                    String time = minutes > 60 ? com.bumptech.glide.e_2.u(position) + "." + hundredths
                            : timeFormat.format(minutes) + ":" + timeFormat.format(totalSeconds % 60) + "." + hundredths;
                    recycleBinActivity.playTimeText.setText(time);
                    return;
                }
        }
    }
}
