package audio.recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.recorder.ui.SpectrumUpdateRunnable;

import com.facebook.appevents.internal.b_2;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

/**
 * Sampling loop of the recording thread. Message 1 reads the recorder's amplitude every 20 ms,
 * keeps it in AudioRecorder.durationCache under the recording time (pauses left out), and hands
 * it with the time to the recording screen; once a second the service shows the new time (on the
 * main thread).
 */
public final class RecorderHandler extends Handler {
    public static final int TICK = 20;
    public final AudioRecorder recorder;
    public boolean stopped = true;
    public long lastSecond = -1;
    /** Where the service shows the time: the notification and the widget are updated on the main thread. */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public RecorderHandler(Looper looper, AudioRecorder recorder) {
        super(looper);
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || stopped || recorder.mediaRecorder == null) {
            return;
        }
        long time = System.currentTimeMillis() - recorder.startTime - recorder.totalElapsed;
        time -= time % TICK;
        int amplitude;
        try {
            amplitude = recorder.mediaRecorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            amplitude = 0;
        }
        // Bar half-height in px, between the small and the large spacing.
        int height = recorder.smallSpacing + (int) ((long) amplitude * (recorder.largeSpacing - recorder.smallSpacing) / 32767);
        AudioRecorder.totalDuration = time;
        if (AudioRecorder.durationCache != null) {
            AudioRecorder.durationCache.put(time, height);
        }
        RecordingCallback callback = recorder.callback;
        if (callback instanceof SoundRecordActivity) {
            SoundRecordActivity activity = (SoundRecordActivity) callback;
            activity.runOnUiThread(new SpectrumUpdateRunnable(activity, time, height));
            activity.runOnUiThread(new b_2(activity, time));
        }
        if (time / 1000 != lastSecond) {
            lastSecond = time / 1000;
            if (recorder.service != null) {
                // The widget's shared views are changed on the main thread, as every other widget update is.
                RecorderService service = (RecorderService) recorder.service;
                long shown = time;
                mainThread.post(() -> service.showDuration(shown));
            }
        }
        removeMessages(1);
        sendEmptyMessageDelayed(1, TICK);
    }
}
