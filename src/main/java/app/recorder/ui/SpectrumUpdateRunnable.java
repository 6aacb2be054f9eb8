/*
 * Records one amplitude sample on the recording spectrum view. It sets the activity's and the
 * view's current time, stores the amplitude in the view's marks map under that time, and asks the
 * view to redraw. A second sample at the same time replaces the first.
 */
package app.recorder.ui;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.view.SoundSpectrumView;

import java.util.concurrent.ConcurrentHashMap;

public final class SpectrumUpdateRunnable implements Runnable {
    public final SoundRecordActivity activity;
    public final long time;
    public final int amplitude;
    public SpectrumUpdateRunnable(SoundRecordActivity a, long time, int amplitude) {
        this.activity = a;
        this.time = time;
        this.amplitude = amplitude;
    }
    @Override
    public void run() {
        SoundRecordActivity a = activity;
        long t = a.currentTime = time;
        // The view is looked up once and then kept on the activity.
        if (a.spectrumView == null) a.spectrumView = a.findViewById(R.id.recorder);
        SoundSpectrumView v = a.spectrumView;
        v.currentTime = t;
        if (v.marks == null) v.marks = new ConcurrentHashMap();
        v.marks.put(v.currentTime, amplitude);
        // postInvalidate may be called from any thread; the redraw itself happens on the UI
        // thread.
        v.postInvalidate();
    }
}
