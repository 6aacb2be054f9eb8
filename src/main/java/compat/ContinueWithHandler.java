/*
 * Handles taps on the recording screen's toolbar menu. Only the reset item is consumed: it opens a
 * cancelable confirmation dialog whose confirm action is a RecordActionTask for the activity. Any
 * other item returns false, which reports it as unhandled to the toolbar.
 */
package compat;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.recorder.ui.RecordActionTask;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.dialog.CommonDialog;

/**
 * Toolbar menu of the recording screen (kind 10): "reset" asks, then throws the recording away and
 * starts a new one (RecordActionTask 0, action 203).
 */
public final class ContinueWithHandler implements Toolbar.OnMenuItemClickListener {
    public final Object owner;
    public final int kind;

    public ContinueWithHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The owner must be a SoundRecordActivity; any other owner makes every menu tap throw
        // ClassCastException.
        SoundRecordActivity activity = (SoundRecordActivity) owner;
        if (item.getItemId() == R.id.menu_recording_reset) {
            CommonDialog dialog = new CommonDialog(activity, false, false, activity.getString(R.string.tip),
                    activity.getString(R.string.is_sure_reset), activity.getString(R.string.ok), true,
                    new RecordActionTask(activity, 0));
            dialog.setCancelable(true);
            dialog.show();
            return true;
        }
        return false;
    }
}
