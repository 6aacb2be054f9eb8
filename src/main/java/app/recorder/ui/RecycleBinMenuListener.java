/*
 * Toolbar menu handler for the recycle-bin player screen, routing the more, restore, delete and
 * speaker items to the activity and its player helper. Clicks that FileUtils.isFastClick(300)
 * flags are dropped. The method returns true for every item, handled or not, so each click counts
 * as consumed. The more and delete dialogs each receive a new RecycleBinPlaybackListener for the
 * activity.
 */
package app.recorder.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.recorder.RecordingActions;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.dialog.DeleteDialog;
import com.fenvaro.soundrecorder2.dialog.RecycleBinItemMoreDialog;
import com.fenvaro.soundrecorder2.model.FileInfo;
import list.DeleteTask;
import androidx.fragment.app.e_2;
import selection.FileSelectionModel;
import utils.FileUtils;

import java.util.ArrayList;

public final class RecycleBinMenuListener implements Toolbar.OnMenuItemClickListener {

    public final RecycleBinPlaySoundRecordActivity activity;

    public RecycleBinMenuListener(RecycleBinPlaySoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (!FileUtils.isFastClick(300)) {
            int itemId = menuItem.getItemId();
            int ml_menu_more = R.id.ml_menu_more;
            RecycleBinPlaySoundRecordActivity activity = this.activity;
            if (itemId == ml_menu_more) {
                int STATE_IDLE = RecycleBinPlaySoundRecordActivity.STATE_IDLE;
                activity.getClass();
                // The more dialog opens even when no file is loaded, unlike restore and delete.
                new RecycleBinItemMoreDialog(activity, new RecycleBinPlaybackListener(activity)).show();
            } else if (menuItem.getItemId() == R.id.ml_menu_restore) {
                // Restore follows the same steps as RecycleBinPlaybackListener.onRestore. It
                // runs only when a file is loaded.
                FileInfo fileInfo = activity.fileInfo;
                if (fileInfo != null) {
                    RecordingActions playerHelper = activity.playerHelper;
                    if (!playerHelper.selectMode) {
                        playerHelper.selectMode = true;
                    }
                    ArrayList list = new ArrayList();
                    list.add(fileInfo);
                    Context context = playerHelper.context;
                    FileSelectionModel selection = playerHelper.state;
                    Activity hostActivity = playerHelper.activity;
                    // setSelection replaces whatever was selected with this single file, so
                    // DeleteTask works over only that file. DeleteTask also receives the object
                    // built from the selection, the context and the host activity.
                    selection.setSelection(list);
                    e_2 onCompleted = new e_2(7, selection, context, hostActivity);
                    new DeleteTask(selection, onCompleted).execute();
                }
            } else if (menuItem.getItemId() == R.id.ml_menu_delete) {
                if (activity.fileInfo != null) {
                    // The dialog gets a RecycleBinPlaybackListener. If onDelete(boolean) is called
                    // on that listener, it deletes the file, stops playback and closes the screen
                    // with RESULT_OK.
                    Dialog dialog = new DeleteDialog(activity, false, new RecycleBinPlaybackListener(activity));
                    dialog.setCancelable(true);
                    dialog.show();
                }
            } else if (menuItem.getItemId() == R.id.main_menu_speaker) {
                // The flag is flipped first, and the toast then names the new route: handset when
                // it became off, speaker when it became on.
                boolean speakerOn = !activity.isSpeakerOn;
                activity.isSpeakerOn = speakerOn;
                if (!speakerOn) {
                    activity.showToast(activity.getResources().getString(R.string.handset));
                } else {
                    activity.showToast(activity.getResources().getString(R.string.speaker));
                }
                // The route is reapplied at once only when playState is 1; otherwise only the flag
                // and the saved value change.
                if (activity.playState == 1) {
                    activity.applyAudioRoute();
                }
                com.airbnb.lottie.c_2 helper = com.airbnb.lottie.c_2.c(activity);
                boolean isSpeakerOpen = activity.isSpeakerOn;
                helper.getClass();
                SharedPreferences sharedPreferences = com.airbnb.lottie.c_2.b;
                // The choice is saved under isSpeakerOpen only when the static preferences are not
                // null. apply writes asynchronously, and invalidateOptionsMenu rebuilds the menu
                // for the new state.
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isSpeakerOpen", isSpeakerOpen);
                    edit.apply();
                }
                activity.invalidateOptionsMenu();
            }
        }
        return true;
    }
}
