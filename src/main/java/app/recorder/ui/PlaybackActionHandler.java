/*
 * Single handler for the playback screen's menu, speed, play-state and delete-dialog callbacks.
 * Each callback works directly on the fields and helpers of the PlaySoundRecordActivity it wraps.
 * The ringtone and voice-change actions first store a pendingAction code and continue only when
 * checkStoragePermission returns true. The speed choices set the player speed and the matching
 * button image. onPlayStateChanged and onSpeedChanged only post a runnable to the activity's
 * delayHandler, and nothing is posted while that handler is null. onDelete() opens a DeleteDialog
 * whose listener is a new handler for the same activity; that handler's onDelete(boolean) then
 * removes the file.
 */
package app.recorder.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;
import com.fenvaro.soundrecorder2.dialog.DeleteDialog;
import com.fenvaro.soundrecorder2.dialog.RecordDetailsDialog;
import com.fenvaro.soundrecorder2.model.FileInfo;

import listener.DeleteListener;
import listener.ItemMoreListener;
import app.recorder.PlaybackListener;
import app.recorder.SpeedSelectListener;
import util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PlaybackActionHandler implements ItemMoreListener, SpeedSelectListener, PlaybackListener, DeleteListener {
    public final PlaySoundRecordActivity activity;

    public PlaybackActionHandler(PlaySoundRecordActivity playSoundRecordActivity) {
        this.activity = playSoundRecordActivity;
    }

    @Override
    public void onDelete() {
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        // The dialog gets its own handler instance. It wraps the same activity, so it behaves the
        // same as this one.
        Dialog deleteDialog = new DeleteDialog(playSoundRecordActivity, true, new PlaybackActionHandler(playSoundRecordActivity));
        // With setCancelable(true), back or an outside tap closes the dialog without deleting.
        deleteDialog.setCancelable(true);
        deleteDialog.show();
    }

    @Override
    public void onSetRingtone() {
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        // Records the requested action (0 here, 1 for voice change) before the permission check.
        playSoundRecordActivity.pendingAction = 0;
        if (playSoundRecordActivity.checkStoragePermission()) {
            // Setting a ringtone requires WRITE_SETTINGS. If that is not granted, the user is sent
            // to request it, and the ringtone is not set on this call.
            if (Settings.System.canWrite(playSoundRecordActivity)) {
                FileInfo fileInfo = playSoundRecordActivity.fileInfo;
                if (fileInfo == null) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(playSoundRecordActivity.getApplicationContext(), playSoundRecordActivity.getString(R.string.ring_set_failed), 0).show();
                } else {
                    playSoundRecordActivity.fileHelper.setAsRingtone(playSoundRecordActivity, fileInfo);
                }
            } else {
                playSoundRecordActivity.requestWriteSettings();
            }
        }
    }

    @Override
    public void onOneSpeed() {
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        // The static helper takes the activity explicitly. Each speed callback pairs a rate with
        // its button image, here 1.0f with btn_1x.
        PlaySoundRecordActivity.setPlaybackSpeed(playSoundRecordActivity, 1.0f);
        playSoundRecordActivity.speedButton.setImageResource(R.drawable.btn_1x);
    }

    @Override
    public void onDelete(boolean z) {
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        FileInfo fileInfo = playSoundRecordActivity.fileInfo;
        // With no current file, deletion does nothing and the screen stays open.
        if (fileInfo != null) {
            // The flag from the dialog is passed through to deleteItem unchanged.
            playSoundRecordActivity.fileHelper.deleteItem(fileInfo, z);
            // Playback is stopped before the screen finishes, because the file it was playing has
            // been removed.
            playSoundRecordActivity.stopPlayer();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("path", fileInfo.filePath);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            // RESULT_OK (-1) with the deleted path and type 1 in the extras, for the screen that
            // started this one to read.
            playSoundRecordActivity.setResult(-1, intent);
            playSoundRecordActivity.finish();
        }
    }

    @Override
    public void onBackup() {
        PlaySoundRecordActivity playSoundRecordActivity;
        Intent intent = new Intent(playSoundRecordActivity = this.activity, BackupsActivity.class);
        // The BackupsActivity intent is built first and handed to runWithPermission, so it is
        // started only through that call.
        FileUtils.runWithPermission(playSoundRecordActivity, new androidx.fragment.app.c_2(4, this, intent));
    }

    @Override
    public void onChangeVoice() {
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        // When playState is 1, the screen is switched to its paused state before the voice changer
        // opens.
        if (playSoundRecordActivity.playState == 1) {
            playSoundRecordActivity.showPausedState();
        }
        playSoundRecordActivity.pendingAction = 1;
        // The voice changer opens only if storage permission is already granted.
        if (playSoundRecordActivity.checkStoragePermission()) {
            playSoundRecordActivity.openVoiceChanger();
        }
    }

    @Override
    public void onOneHalfSpeed() {
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        PlaySoundRecordActivity.setPlaybackSpeed(playSoundRecordActivity, 1.5f);
        playSoundRecordActivity.speedButton.setImageResource(R.drawable.btn_1_5x);
    }

    @Override
    public void onDoubleSpeed() {
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        PlaySoundRecordActivity.setPlaybackSpeed(playSoundRecordActivity, 2.0f);
        playSoundRecordActivity.speedButton.setImageResource(R.drawable.btn_2x);
    }

    @Override
    public void onHalfSpeed() {
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        PlaySoundRecordActivity.setPlaybackSpeed(playSoundRecordActivity, 0.5f);
        playSoundRecordActivity.speedButton.setImageResource(R.drawable.btn_0_5x);
    }

    @Override
    public void onShare() {
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        PlaySoundRecordActivity.shareFile(playSoundRecordActivity, playSoundRecordActivity);
    }

    @Override
    public void onRename() {
        PlaySoundRecordActivity.showRenameDialog(this.activity);
    }

    @Override
    public void onPlayStateChanged(boolean z) {
        Handler handler = this.activity.delayHandler;
        if (handler != null) {
            // ActionRunnable code 0 sets marking to the opposite of z, on the handler's thread.
            handler.post(new ActionRunnable(0, this, z));
        }
    }

    @Override
    public void onDetail() {
        PlaySoundRecordActivity playSoundRecordActivity;
        // ModifiedDate is read as epoch milliseconds and shown as yyyy-MM-dd HH:mm:ss in the
        // default time zone and locale.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((playSoundRecordActivity = this.activity).fileInfo.ModifiedDate));
        FileInfo fileInfo = playSoundRecordActivity.fileInfo;
        String fileName = fileInfo.fileName;
        // The size string comes from the activity's formatter, not from the raw byte count.
        String formatFileSize = PlaySoundRecordActivity.formatFileSize(playSoundRecordActivity, fileInfo.fileSize);
        String filePath = playSoundRecordActivity.fileInfo.filePath;
        new RecordDetailsDialog(playSoundRecordActivity, playSoundRecordActivity.currentTheme, fileName, format, formatFileSize, filePath, new androidx.core.view.l_2(12)).show();
    }

    @Override
    public void onSpeedChanged(float f) {
        Handler handler = this.activity.delayHandler;
        if (handler != null) {
            // PlaybackProgressUpdater code 0 turns the value in seconds into the stored position
            // and the time label.
            handler.post(new PlaybackProgressUpdater(this, f, 0));
        }
    }
}
