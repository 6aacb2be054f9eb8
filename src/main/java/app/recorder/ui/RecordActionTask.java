/*
 * Confirm-dialog callback for the recording screen, with one of three actions chosen by code.
 * Codes 0 and 1 each send an action_type command to RecorderService through startService. Any
 * other code just finishes the activity.
 */
package app.recorder.ui;

import android.content.Intent;

import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

import listener.ConfirmListener;

public final class RecordActionTask implements ConfirmListener {
    public final int which;
    public final SoundRecordActivity activity;

    public RecordActionTask(SoundRecordActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        int i = this.which;
        SoundRecordActivity soundRecordActivity = this.activity;
        switch (i) {
            case 0:
                {
                    // Send action 203 to the recorder service, then reset the activity's list
                    Intent intent = new Intent(soundRecordActivity, RecorderService.class);
                    intent.putExtra("action_type", 203);
                    // startService delivers the intent to the service whether or not it is already
                    // running.
                    soundRecordActivity.startService(intent);
                    // The marks are cleared only after the 203 command is sent, and uiHandler then
                    // receives message 1 once the list is empty.
                    soundRecordActivity.marks.clear();
                    soundRecordActivity.uiHandler.sendEmptyMessage(1);
                    return;
                }
            case 1:
                {
                    // Send action 202 without saving the recording
                    Intent intent = new Intent(soundRecordActivity, RecorderService.class);
                    intent.putExtra("action_type", 202);
                    // Unlike code 0, this path leaves the marks list and uiHandler untouched.
                    intent.putExtra("is_save_recorder", false);
                    soundRecordActivity.startService(intent);
                    return;
                }
            default:
                soundRecordActivity.finish();
                return;
        }
    }
}
