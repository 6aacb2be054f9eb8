/*
 * Handles the playback screen's buttons, one listener per button with its own action code. Code 2
 * toggles play, 1 opens the speed popup, 0 adds a mark on a new thread, and any other code acts as
 * back. It works through the activity's player state fields, which PlaybackCompletionListener
 * resets when playback ends.
 */
package app.recorder.ui;

import android.media.MediaPlayer;
import android.view.View;

import app.recorder.SpeedPopupWindow;
import util.FileUtils;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;

// 播放界面按钮点击
public final class PlayControlClickListener implements View.OnClickListener {
    public final PlaySoundRecordActivity activity;
    public final int action;
    public PlayControlClickListener(PlaySoundRecordActivity a, int action) { this.action = action; activity = a; }

    @Override
    public void onClick(View v) {
        PlaySoundRecordActivity a = activity;
        switch (action) {
// 播放中的控件点击逻辑
            case 2 -> {
                // When FileUtils.isFastClick(300L) reports a fast click, nothing happens; the
                // unbraced if-else below is the whole body of this if.
                if (!FileUtils.isFastClick(300L))
                if (a.playState != 1) {
                    // markSeeking is set when playback completes, so the first tap after the end
                    // resets the scale, stops the old player and rewinds to 0 before playing.
                    if (a.markSeeking) { a.soundRecordView.setDefaultScaleValue(0); a.stopPlayer(); a.seekPosition = 0; a.markSeeking = false; }
// 点击播放触发
                    if (a.seekPosition != a.duration) {
                        MediaPlayer mp = a.mediaPlayer;
                        if (mp != null && !mp.isPlaying()) a.setPlayState(2);
                    }
                    a.togglePlay();
                    a.playButton.setImageResource(R.drawable.inoty_btn_pause);
                } else a.showPausedState();
            }
// 倍速
            case 1 -> {
                if (a.popupWindow != null) a.popupWindow = null;
                // A new popup is built on every tap, with the current theme and playback speed.
                SpeedPopupWindow w = a.popupWindow = new SpeedPopupWindow(a, a.currentTheme, a.playbackSpeed);
                w.showAbove(a.speedButton.getHeight(), v); w.listener = new PlaybackActionHandler(a); w.setOnDismissListener(new PopupDismissListener(a));
            }
            // The mark's database insert runs off the UI thread; PlaybackRunnable action 1 posts
            // its own UI change back.
            case 0 -> { new Thread(new PlaybackRunnable(a, 1)).start(); }
// 退出
            default -> { if (a.popupWindow != null) { if (a.popupWindow.isShowing()) { a.popupWindow.dismiss(); a.popupWindow = null; } else a.popupWindow = null; } else a.onBackPressed(); }
        }
    }
}
