/*
 * Handles the playback screen's toolbar menu for the PlaySoundRecordActivity it holds. Taps within
 * 300 ms of the previous one are ignored. Otherwise the item id selects one action: more-options
 * or delete dialogs backed by PlaybackActionHandler, share, crop after an ad, rename, set as
 * ringtone, details, the speaker/handset toggle, or the voice changer. Ringtone and voice changer
 * store which action was asked for (0 or 1) in pendingAction before the storage permission check.
 */
package app.recorder.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.dialog.DeleteDialog;
import com.fenvaro.soundrecorder2.dialog.ItemMoreDialog;
import com.fenvaro.soundrecorder2.dialog.RecordDetailsDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import permission.ContinueWithHandler;
import util.FileUtils;

public final class PlayMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final PlaySoundRecordActivity activity;

    public PlayMenuItemListener(PlaySoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (!FileUtils.isFastClick(300L)) {
            int defaultState = PlaySoundRecordActivity.NONE_STATE;
            if (item.getItemId() == R.id.ml_menu_more) {
                new ItemMoreDialog(activity, new PlaybackActionHandler(activity)).show();
            } else if (item.getItemId() == R.id.ml_menu_share) {
                PlaySoundRecordActivity.shareFile(activity, activity);
            } else if (item.getItemId() == R.id.ml_menu_crop) {
                // Crop runs through ContinueWithHandler code 8, and only once FileUtils.runAfterAd
                // calls it back.
                FileUtils.runAfterAd(activity, new ContinueWithHandler(this, 8));
            } else if (item.getItemId() == R.id.ml_menu_rename) {
                PlaySoundRecordActivity.showRenameDialog(activity);
            } else if (item.getItemId() == R.id.ml_menu_delete) {
                Dialog dialog = new DeleteDialog(activity, true, new PlaybackActionHandler(activity));
                // A cancelable dialog lets the back key dismiss it without deleting.
                dialog.setCancelable(true);
                dialog.show();
            } else if (item.getItemId() == R.id.ml_menu_ringtone) {
                // A ringtone needs both the storage permission and the system write-settings
                // grant. Without the grant, requestWriteSettings is called instead. A null
                // fileInfo shows the ring_set_failed toast.
                activity.pendingAction = 0;
                if (activity.checkStoragePermission()) {
                    if (Settings.System.canWrite(activity)) {
                        if (activity.fileInfo == null) {
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.ring_set_failed), Toast.LENGTH_SHORT).show();
                        } else {
                            activity.fileHelper.setAsRingtone(activity, activity.fileInfo);
                        }
                    } else {
                        activity.requestWriteSettings();
                    }
                }
            } else if (item.getItemId() == R.id.ml_menu_details) {
                // ModifiedDate is read as epoch milliseconds and formatted with the device's
                // default locale and time zone.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        new Date(activity.fileInfo.ModifiedDate)
                );
                // Name, formatted time, size (through formatFileSize) and path are shown in a
                // dialog themed by currentTheme.
                new RecordDetailsDialog(
                        activity,
                        activity.currentTheme,
                        activity.fileInfo.fileName,
                        time,
                        PlaySoundRecordActivity.formatFileSize(activity, activity.fileInfo.fileSize),
                        activity.fileInfo.filePath,
                        new androidx.core.view.l_2(12)
                ).show();
            } else if (item.getItemId() == R.id.main_menu_speaker) {
                // The toast names the new output: handset when the flag turns off, speaker when it
                // turns on.
                activity.speakerOn = !activity.speakerOn;

                if (!activity.speakerOn) {
                    activity.showToast(activity.getResources().getString(R.string.handset));
                } else {
                    activity.showToast(activity.getResources().getString(R.string.speaker));
                }

                // When playState is 1, the audio route is reset at once so the change applies to
                // the current playback.
                if (activity.playState == 1) {
                    activity.resetAudioRoute();
                }

                com.airbnb.lottie.c_2.c(activity);
                boolean isSpeakerOpen = activity.speakerOn;

                // The new flag is persisted under "isSpeakerOpen" with an asynchronous apply. It
                // is skipped when no preferences object is available.
                if (com.airbnb.lottie.c_2.b != null) {
                    SharedPreferences.Editor edit = com.airbnb.lottie.c_2.b.edit();
                    edit.putBoolean("isSpeakerOpen", isSpeakerOpen);
                    edit.apply();
                }
                // Rebuilding the menu lets the speaker item reflect the new state.
                activity.invalidateOptionsMenu();
            } else if (item.getItemId() == R.id.ml_menu_change_voice) {
                // Playback is switched to its paused state before the voice changer opens, and
                // pendingAction 1 marks the request.
                if (activity.playState == 1) activity.showPausedState();
                activity.pendingAction = 1;
                if (activity.checkStoragePermission()) {
                    activity.openVoiceChanger();
                }
            }
        }

        // Always true, so every item click counts as handled.
        return true;
    }
}
