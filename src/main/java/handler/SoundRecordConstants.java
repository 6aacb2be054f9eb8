package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;

/**
 * Handlers of the recording and playback screens. The recording screen's (main thread): message 1
 * shows the marks list again and lets the mark button take the next mark. The player's runs on its
 * "AudioRecord-Thread" and takes the work posted to it.
 */
public final class SoundRecordConstants extends Handler {
    public final Object activity;
    public final int kind;

    public SoundRecordConstants(SoundRecordActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.kind = 0;
    }

    public SoundRecordConstants(Looper looper, PlaySoundRecordActivity activity, int kind) {
        super(looper);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 0 && msg.what == 1) {
            SoundRecordActivity recorder = (SoundRecordActivity) activity;
            if (recorder.markAdapter != null) {
                recorder.markAdapter.setData(recorder.marks, false);
            }
            if (recorder.markButton != null) {
                recorder.setMarkButtonEnabled(true);
            }
        }
    }
}
