package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.recorder.RecordingActions;

import com.fenvaro.soundrecorder2.R;

import selection.FileSelectionModel;

/**
 * The app's own callback of list.DeleteTask, placed in this package by the original build. It
 * says what the task does with the files (kind 0: delete, or move them to the recycle bin when
 * moveToRecycleBin; kind 7: restore them from the recycle bin) and updates the screen when the
 * task is done.
 */
public final class e_2 {
    public final int kind;
    public final FileSelectionModel model;
    public final boolean moveToRecycleBin;
    public final Context context;
    public final Activity activity;

    public e_2(FileSelectionModel model, boolean moveToRecycleBin, Context context, Activity activity) {
        this.kind = 0;
        this.model = model;
        this.moveToRecycleBin = moveToRecycleBin;
        this.context = context;
        this.activity = activity;
    }

    public e_2(int kind, FileSelectionModel model, Context context, Activity activity) {
        this.kind = kind;
        this.model = model;
        this.moveToRecycleBin = false;
        this.context = context;
        this.activity = activity;
    }

    /** Called on the main thread with the number of files the task handled. */
    public void onFinished(int done) {
        model.active = false;
        model.selectedFiles.clear();
        RecordingActions actions = (RecordingActions) model.owner;
        if (actions == null || activity.isFinishing()) {
            return;
        }
        boolean restore = kind == 7;
        actions.selectMode = false;
        actions.clearSelection();
        if (done > 0) {
            Toast.makeText(context, restore ? R.string.recovery_succeeded : R.string.delete_success,
                    Toast.LENGTH_SHORT).show();
        }
        actions.adapter.onBatchExit();
        actions.refreshCurrentPath();
    }
}
