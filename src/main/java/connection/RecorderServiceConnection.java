package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import audio.recorder.RecorderBinder;

import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

/**
 * The recording screen's link to RecorderService: keeps the service on the activity, makes the
 * activity the recorder's callback and, when nothing is being recorded yet, starts recording.
 */
public final class RecorderServiceConnection implements ServiceConnection {
    public final SoundRecordActivity activity;
    public final int kind;

    public RecorderServiceConnection(SoundRecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        RecorderService service = ((RecorderBinder) binder).service;
        activity.recorderService = service;
        service.getRecorder().callback = activity;
        if (RecorderService.recordState == 0) {
            // Pauses other players and sends action 200, which starts the first segment.
            activity.stopRecording(false);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.recorderService = null;
    }
}
