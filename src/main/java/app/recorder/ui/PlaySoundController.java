package app.recorder.ui;

import androidx.lifecycle.Observer;

import app.dispatch.DispatchTask;

import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's observer of its recording's marks: keeps them on the activity, shows them in the
 * list and hands them to the waveform and the mark strip (DispatchTask 18).
 */
public final class PlaySoundController implements Observer<List> {
    public final Object host;
    public final int kind;

    public PlaySoundController(PlaySoundRecordActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onChanged(List marks) {
        PlaySoundRecordActivity activity = (PlaySoundRecordActivity) host;
        activity.markList = marks == null ? new ArrayList<>() : marks;
        activity.markAdapter.setData(activity.markList, false);
        new DispatchTask(18, this, activity.markList).run();
    }
}
