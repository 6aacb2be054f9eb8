/*
 * Handles the main screen's rename dialog. Cancel hides the keyboard and dismisses. OK checks the
 * typed text with ProgressDialogHolder.isInvalidName, then renames the file within its folder and
 * starts media scans and a recording update on background threads. On success it updates the
 * FileInfo name, clears the selection and refreshes the listing. reloadList is always true in this
 * class, so resetToNormalMode is never reached from here.
 */
package app.recorder.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.model.FileInfo;

import java.io.File;

import m7.DialogActionListener;
import dialog.ProgressDialogHolder;
import media.RecordingUpdateTask;
import app.recorder.RecordingActions;
import selection.FileSelectionModel;
import support.MediaScanTask;
import util.FileUtils;
import view.ViewUtils2;

public final class RenameDialogListener implements DialogActionListener {
    public final MainActivity activity;
    public final FileInfo fileInfo;
    public final boolean reloadList;

    public RenameDialogListener(MainActivity activity, FileInfo fileInfo) {
        this.activity = activity;
        this.fileInfo = fileInfo;
        reloadList = true;
    }

    @Override
    public final void onAction(View view, String name) {
        MainActivity actv = activity;

        if (view.getId() == R.id.rename_dialog_tv_cancel) {
            ViewUtils2.hideKeyboard(view);
            actv.renameDialog.dismiss();
        } else if (view.getId() == R.id.rename_dialog_tv_ok) {
            // The check reads the dialog's edit text, while the rename uses the name argument. An
            // empty name leaves the dialog open with no message.
            boolean invalid = ProgressDialogHolder.isInvalidName(actv.renameDialog.editText.getText().toString());
            if (invalid) {
                Toast.makeText(actv.getApplicationContext(), R.string.save_error, Toast.LENGTH_SHORT).show();
            } else {
                RecordingActions helper = actv.fileManager;
                if (!TextUtils.isEmpty(name)) {
                    boolean renameSuccess = false;
                    Activity localActivity = helper.activity;
                    FileSelectionModel mode = helper.state;
                    Context context = helper.context;
                    Context localContext = context;
                    FileInfo fileInfo = this.fileInfo;
                    String newName = name;

                    if (fileInfo != null && name != null) {
                        String filePath = fileInfo.filePath;
                        // 47 is the '/' character. The folder is everything before the last slash,
                        // or empty when there is none. Example: Rec/a.m4a renamed to b.m4a gives
                        // folder Rec, and the target comes from FileUtils.joinPath(folder, name).
                        int index = filePath.lastIndexOf(47);
                        String folderPath = index != -1 ? filePath.substring(0, index) : "";
                        String path = FileUtils.joinPath(folderPath, newName);
                        // An existing target counts as failure, so a rename never replaces another
                        // file.
                        if (new File(path).exists()) {
                            renameSuccess = false;
                        } else {
                            try {
                                // renameTo reports failure by returning false. A SecurityException
                                // is caught and also leaves renameSuccess false.
                                boolean renameResult = new File(filePath).renameTo(new File(path));
                                renameSuccess = renameResult;
                                if (renameResult) {
                                    RecordingActions callback = (RecordingActions) mode.owner;
                                    // The new path is scanned through the selection model's owner.
                                    // fileInfo.filePath still holds the old path here, so each
                                    // background task receives both old and new paths.
                                    callback.scanMediaFile(callback.context, path);
                                    String oldlPath = fileInfo.filePath;

                                    new Thread(new MediaScanTask(0,
                                            context, oldlPath, path)).start();

                                    new Thread(new RecordingUpdateTask(path, fileInfo.filePath, context,
                                            localActivity, 1)).start();
                                }
                            } catch (SecurityException e) {
                                e.toString();
                            }
                        }
                    }

                    if (renameSuccess) {
                        // Only fileName changes; filePath on this FileInfo keeps the old path
                        // until the refresh reloads the list.
                        fileInfo.fileName = newName;
                        helper.clearSelection();
                        helper.refreshCurrentPath();
                        ViewUtils2.hideKeyboard(view);
                        actv.renameDialog.dismiss();
                        if (!reloadList) {
                            actv.resetToNormalMode();
                        }
                    } else {
                        // Any failure, including an invalid source or an existing target, ends in
                        // the same fail_to_rename toast, and the dialog stays open.
                        Toast.makeText(localContext.getApplicationContext(), localContext.getResources().getString(R.string.fail_to_rename), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
