/*
 * Handles the buttons of the player's rename dialog. Cancel hides the keyboard and closes the
 * dialog. Any other button checks the typed name, renames the file inside its own folder, updates
 * the file info and toolbar title, and sets type 2 with the new path as the activity's result.
 * Marks stored under the old path are then moved to the new path on a background thread, and the
 * mark times are refreshed on the UI thread after that.
 */
package support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.database.MarkStore;
import app.recorder.ui.MarkTimeUpdater;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import java.io.File;
import java.util.ArrayList;

import dialog.ProgressDialogHolder;
import m7.DialogActionListener;
import view.ViewUtils2;

/**
 * The player's file-rename dialog (kind 7): the recording is renamed in its folder, its marks
 * follow it to the new path, the title shows the new name and the main list is told (type 2).
 */
public final class ContinueWithHandler implements DialogActionListener {
    public final Object owner;
    public final int kind;

    public ContinueWithHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAction(View view, String name) {
        PlaySoundRecordActivity activity = (PlaySoundRecordActivity) owner;
        if (view.getId() == R.id.rename_dialog_tv_cancel) {
            ViewUtils2.hideKeyboard(view);
            activity.renameDialog.dismiss();
            return;
        }
        // The check reads the dialog's text field, and an invalid name returns here with the
        // dialog still open.
        if (ProgressDialogHolder.isInvalidName(activity.renameDialog.editText.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), R.string.save_error, Toast.LENGTH_SHORT).show();
            return;
        }
        File source = new File(activity.fileInfo.filePath);
        File target = new File(source.getParentFile(), name);
        // A name already taken in the same folder stops the rename before renameTo, so no existing
        // file is replaced.
        if (target.exists()) {
            Toast.makeText(activity.getApplicationContext(), R.string.repeat, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!source.renameTo(target)) {
            Toast.makeText(activity.getApplicationContext(), R.string.fail_to_rename, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both paths are read after renameTo: source still names the old path, and target names
        // the new path that the marks are moved to.
        String oldPath = source.getAbsolutePath();
        String newPath = target.getAbsolutePath();
        activity.fileInfo.filePath = newPath;
        activity.fileInfo.fileName = name;
        activity.toolbar.setTitle(name);
        ViewUtils2.hideKeyboard(view);
        activity.renameDialog.dismiss();
        Intent result = new Intent();
        result.putExtra("type", 2);
        result.putExtra("path", newPath);
        activity.setResult(Activity.RESULT_OK, result);
        // The mark queries and upserts run off the main thread, and the UI update is posted back
        // only after every mark has been moved to the new path.
        new Thread(() -> {
            ArrayList marks = MarkStore.getInstance(activity).database.getMarkDao().getMarksByMarkId(oldPath);
            for (Object mark : marks) {
                ((MarkEntity) mark).setMarkId(newPath);
                MarkStore.getInstance(activity).database.getMarkDao().upsertMark((MarkEntity) mark);
            }
            activity.runOnUiThread(new MarkTimeUpdater(activity, newPath, 1));
        }).start();
    }
}
