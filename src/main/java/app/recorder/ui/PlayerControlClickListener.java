/*
 * Click handler for the recycle-bin player's controls, chosen by action. Action 0 opens the speed
 * popup above the clicked view. Action 1 toggles play and pause. Any other value acts as back
 * navigation.
 */
package app.recorder.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

import app.recorder.SpeedPopupWindow;
import report.ReportFieldBuilder;
import util.FileUtils;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final RecycleBinPlaySoundRecordActivity activity;

    public PlayerControlClickListener(RecycleBinPlaySoundRecordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (activity.popupWindow != null)
                    activity.popupWindow = null;

                // A fresh popup is built on each click from the activity's current mode and
                // playbackSpeed. It is shown above the view using the speed button's height, and
                // its listener (ReportFieldBuilder code 23) is attached after showing.
                activity.popupWindow = new SpeedPopupWindow(
                        activity,
                        activity.mode,
                        activity.playbackSpeed);
                activity.popupWindow.showAbove(activity.speedButton.getHeight(), view);
                activity.popupWindow.listener = new ReportFieldBuilder(activity, 23);
                break;
            case 1:
                int defaultState = RecycleBinPlaySoundRecordActivity.STATE_IDLE;

                // Play/pause ignores taps within 300 ms of the previous one.
                if (!FileUtils.isFastClick(300L)) {
                    // playState 1 takes the pause branch; every other state starts playback.
                    if (activity.playState != 1) {
                        // After a seek, the waveform scale and position go back to 0 and playback
                        // is stopped, so the following start begins from the beginning.
                        if (activity.isSeeking) {
                            activity.playSoundView.setDefaultScaleValue(0);
                            activity.stopPlayback();
                            activity.position = 0L;
                            activity.isSeeking = false;
                        }

                        // If the position is short of the end and an existing player is not
                        // playing, state 2 is set before startPlayback. Example: position 4000 of
                        // 10000 with a paused player sets state 2. At 10000 the state is left
                        // unchanged.
                        if (activity.position != activity.duration) {
                            RecycleBinPlaySoundRecordActivity act = activity;
                            MediaPlayer mediaPlayer = act.mMediaPlayer;
                            if (mediaPlayer != null && !mediaPlayer.isPlaying())
                                act.setPlayState(2);
                        }

                        activity.startPlayback();
                        activity.playButton.setImageResource(R.drawable.inoty_btn_pause);
                    } else {
                        activity.pausePlayback();
                        activity.playButton.setImageResource(R.drawable.inoty_btn_play);
                    }
                }
                break;
            default:
                defaultState = RecycleBinPlaySoundRecordActivity.STATE_IDLE;
                // The close control reuses onBackPressed, so it behaves like system back.
                activity.onBackPressed();
                break;
        }
    }
}
