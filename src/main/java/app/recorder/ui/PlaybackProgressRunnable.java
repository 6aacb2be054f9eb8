package app.recorder.ui;

import android.widget.TextView;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

import java.text.NumberFormat;

import util.FileUtils;

/**
 * action 0 writes the total duration; any other value restores the stopped player UI.
 */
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
                // duration is in milliseconds, and "ms" holds whole seconds. For example, 125430
                // gives 125 seconds, mi 2, seconds 5 and hundredths 43.
                int ms = activity.duration / 1000;
                int mi = ms / 60;

                RecycleBinPlaySoundRecordActivity actv = activity;
                NumberFormat formatter = actv.twoDigitFormat;

                String msStr = formatter.format((activity.duration % 1000) / 10);
                TextView textView = actv.totalTimeText;

                // Beyond 60 minutes the text comes from com.bumptech.glide.e_2.u with hundredths
                // appended. Exactly 60 minutes still uses the minutes form.
                if (mi > 60) {
                    msStr = com.bumptech.glide.e_2.u(activity.duration) + "." + msStr;
                } else {
                    NumberFormat form = activity.twoDigitFormat;
                    msStr = form.format(mi) + ":" + form.format(ms % 60) + "." + msStr;
                }

                textView.setText(msStr);
                // The time lists are filled once with duration/10 (hundredths), then the flag is
                // cleared.
                if (activity.isAutoScroll) {
                    activity.playSoundView.setTimeList(activity.duration / 10);
                    activity.markView.setTimeList(activity.duration / 10);
                    activity.isAutoScroll = false;
                }
                break;
            default:
                activity.playButton.setImageResource(R.drawable.inoty_btn_play);
                // The audio route is reset only while the activity is paused.
                if (activity.isActivityPaused) {
                    activity.resetAudioRouteIfNeeded();
                }

                FileUtils.resetUi(activity);

                break;
        }
    }
}
