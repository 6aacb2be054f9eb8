package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

/**
 * Kind 5: the recycle-bin player's handler on its "AudioRecord-Thread" looper. Message 2 comes
 * once the duration and the waveform are shown: playback starts (the play button already shows
 * pause).
 */
public final class AudioRecordHandler extends Handler {
    public final Object target;
    public final int kind;

    public AudioRecordHandler(Looper looper, Object target, int kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        RecycleBinPlaySoundRecordActivity activity = (RecycleBinPlaySoundRecordActivity) target;
        if (msg.what == 2) {
            activity.runOnUiThread(activity::startPlayback);
        }
    }
}
