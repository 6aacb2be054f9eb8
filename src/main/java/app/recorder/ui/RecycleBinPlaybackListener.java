/*
 * Bridges the recycle-bin player's dialogs and views back to its activity, covering delete and
 * restore requests, seek selection, dialog dismissal and speed changes. onItemSelected and
 * onDismiss work as a pair through the activity's isReady flag. A seek made while playing pauses
 * playback and sets isReady, and the next dismiss resumes playback unless the seek landed on the
 * end. The no-argument onDelete only opens the delete dialog, while onDelete(boolean) deletes the
 * file and closes the screen.
 */
package app.recorder.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.recorder.PlaybackListener;
import app.recorder.RecordingActions;
import app.recorder.SelectionCallback;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.model.FileInfo;
import androidx.fragment.app.e_2;

import list.DeleteTask;
import listener.DeleteListener;
import listener.RecycleBinItemListener;
import selection.FileSelectionModel;

import java.util.ArrayList;

public final class RecycleBinPlaybackListener implements PlaybackListener, RecycleBinItemListener, SelectionCallback, DeleteListener {

    public final RecycleBinPlaySoundRecordActivity activity;

    public RecycleBinPlaybackListener(RecycleBinPlaySoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        RecycleBinPlaySoundRecordActivity activity = this.activity;
        RecordingActions playerHelper = activity.playerHelper;
        if (playerHelper != null) {
            int currentTheme = activity.mode;
            FileInfo fileInfo = activity.fileInfo;
            // Select mode is switched off before the dialog is shown for the single current file;
            // the activity's mode and false go to showDeleteDialog with the list.
            if (playerHelper.selectMode) {
                playerHelper.selectMode = false;
            }
            ArrayList list = new ArrayList();
            list.add(fileInfo);
            playerHelper.showDeleteDialog(currentTheme, list, false);
        }
    }

    @Override
    public void onRectChanged(int i10, int i11, int i12, int i13) {
    }

    @Override
    public void onItemSelected(int i10) {
        RecycleBinPlaySoundRecordActivity activity = this.activity;
        // Example: while playing (playState 1), picking 1200 sets position to 1200, sets isReady
        // and pauses; the seek bar then shows 1200.
        activity.isSeeking = false;
        activity.position = i10;
        if (activity.playState == 1) {
            activity.isReady = true;
            activity.pausePlayback();
        }
        activity.seekBar.setProgress(i10);
    }

    @Override
    public void onDelete(boolean permanent) {
        RecycleBinPlaySoundRecordActivity activity = this.activity;
        final RecordingActions playerHelper = activity.playerHelper;
        if (playerHelper == null) {
            return;
        }
        // The file is deleted before playback stops. Result -1 is RESULT_OK, returned to the
        // caller with an empty intent before the screen finishes.
        playerHelper.deleteItem(activity.fileInfo, permanent);
        activity.stopPlayback();

        activity.setResult(-1, new Intent());
        activity.finish();
    }


    /**
     * This turns select mode on, unlike onDelete, and replaces the selection with the current
     * file before running the task. Keep this in step with the restore branch of
     * RecycleBinMenuListener.
     */
    @Override
    public void onRestore() {
        RecycleBinPlaySoundRecordActivity activity = this.activity;
        RecordingActions playerHelper = activity.playerHelper;
        if (playerHelper != null) {
            FileInfo fileInfo = activity.fileInfo;
            if (!playerHelper.selectMode) {
                playerHelper.selectMode = true;
            }
            ArrayList list = new ArrayList();
            list.add(fileInfo);
            Activity hostActivity = playerHelper.activity;
            Context context = playerHelper.context;
            FileSelectionModel selection = playerHelper.state;
            selection.setSelection(list);
            e_2 onCompleted = new e_2(7, selection, context, hostActivity);
            new DeleteTask(selection, onCompleted).execute();
        }
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
    }

    @Override
    public void onSpeedChanged(float speed) {
        Handler handler = activity.uiHandler;
        if (handler != null) {
            // When the UI handler is null the speed change is dropped; otherwise a
            // PlaybackProgressUpdater built with this listener, the speed and 1 is posted.
            handler.post(new PlaybackProgressUpdater(this, speed, 1));
        }
    }

    @Override
    public void onDismiss() {
        RecycleBinPlaySoundRecordActivity activity = this.activity;
        // Example with duration 5000: at position 1200, playback resumes only if isReady was set,
        // and the flag is cleared first. At position 5000, isSeeking is set, the play icon is
        // shown and position rewinds to 0 without restarting.
        if (activity.position != activity.duration) {
            if (activity.isReady) {
                activity.isReady = false;
                activity.startPlayback();
            }
            return;
        }
        activity.isSeeking = true;
        activity.playButton.setImageResource(R.drawable.inoty_btn_play);
        activity.position = 0L;
    }

}
