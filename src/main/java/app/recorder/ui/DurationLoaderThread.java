/*
 * Background thread that measures a recording's duration for the recycle-bin player and then hands
 * the view setup to the activity's UI handler. Mode 0 also reads the waveform levels and runs the
 * final UiUpdateRunnable step right after setting them. Any other mode posts UiUpdateRunnable mode
 * 0, which adds a storage-volume step first. When the duration read fails, the loading dialog is
 * dismissed and no view setup is posted.
 */
package app.recorder.ui;

import android.app.Dialog;
import android.os.Handler;

import app.dispatch.DispatchTask;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import utils.FileUtils;

public final class DurationLoaderThread extends Thread {
    public final int mode;
    public final RecycleBinPlaySoundRecordActivity activity;

    public DurationLoaderThread(RecycleBinPlaySoundRecordActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RecycleBinPlaySoundRecordActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    try {
                        // The long duration is narrowed to int, which keeps only its low 32 bits;
                        // this int later becomes the seek bar maximum.
                        activity.duration = (int) FileUtils.getDuration(activity.fileInfo.filePath);
                    } catch (Exception | OutOfMemoryError e) {
                        Dialog dialog = activity.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        e.printStackTrace();
                        return;
                    }
                    // The waveform is read as the player's presenter reads it; the views are then
                    // set up as for a cached waveform.
                    java.util.List<Float> levels = PlaySoundPresenter.readLevels(activity.fileInfo.filePath);
                    // readLevels has already run on this background thread, so only the view
                    // changes are posted. The mode 1 runnable is run inline inside the posted
                    // block rather than posted again.
                    activity.uiHandler.post(() -> {
                        activity.playSoundView.setVolumeData(levels);
                        new UiUpdateRunnable(this, 1).run();
                    });
                } catch (Exception e) {
                    activity.loadingDialog.dismiss();
                    e.printStackTrace();
                    // Failures after the duration read, such as one in readLevels, are posted to
                    // the UI handler as a DispatchTask built with this thread and the exception.
                    DispatchTask dispatchTask = new DispatchTask(21, this, e);
                    activity.uiHandler.post(dispatchTask);
                }
                break;
            default:
                try {
                    activity.duration = (int) FileUtils.getDuration(activity.fileInfo.filePath);
                    Handler handler = activity.uiHandler;
                    if (handler != null) {
                        handler.post(new UiUpdateRunnable(this, 0));
                    } else {
                        // With no UI handler the view setup cannot be posted, so the activity
                        // finishes with result code 0, RESULT_CANCELED.
                        activity.setResult(0);
                        activity.finish();
                    }
                } catch (Exception | OutOfMemoryError e) {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }
}
