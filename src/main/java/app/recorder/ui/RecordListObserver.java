/*
 * LiveData observer for the recording screen. Each new list is passed to a DispatchTask with code
 * 24, which runs on the UI thread. Lists that arrive while markAdapter is null are dropped and
 * never replayed.
 */
package app.recorder.ui;

import androidx.lifecycle.Observer;

import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;

import java.util.List;

import app.dispatch.DispatchTask;

public final class RecordListObserver implements Observer {
    public final SoundRecordActivity activity;

    public RecordListObserver(SoundRecordActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        SoundRecordActivity soundRecordActivity = this.activity;
        if (soundRecordActivity.markAdapter != null) {
            soundRecordActivity.runOnUiThread(new DispatchTask(24, soundRecordActivity, list));
        }
    }
}
