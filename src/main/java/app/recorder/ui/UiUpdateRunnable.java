/*
 * Sets up the recycle-bin player's views once DurationLoaderThread has the duration. Mode 0 sets
 * the storage volume on the waveform view and then runs mode 1 through runOnUiThread, which runs
 * it at once when already on the UI thread. Mode 1 sizes the time axes and the seek bar from the
 * duration, shows the waveform views and dismisses the loading dialog.
 */
package app.recorder.ui;

import android.app.Dialog;
import android.view.View;

import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

public final class UiUpdateRunnable implements Runnable {
    public final int mode;
    public final DurationLoaderThread loader;

    public UiUpdateRunnable(DurationLoaderThread loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DurationLoaderThread loader = this.loader;
        switch (mode) {
            case 0:
                RecycleBinPlaySoundRecordActivity activity = loader.activity;
                activity.playSoundView.setStorageVolume(activity.storageVolume.getStorageVolume());
                activity.runOnUiThread(new UiUpdateRunnable(loader, 1));
                break;
            default:
                RecycleBinPlaySoundRecordActivity activity1 = loader.activity;
                activity1.handler.sendEmptyMessage(2);
                // Both time lists get duration / 10 by integer division, so 12345 gives 1234,
                // while the seek bar spans the full duration starting from 0.
                activity1.playSoundView.setTimeList(activity1.duration / 10);
                activity1.markView.setTimeList(activity1.duration / 10);
                activity1.playTimeText.setText(com.bumptech.glide.e_2.u(0L));
                activity1.totalTimeText.setText(com.bumptech.glide.e_2.u(activity1.duration));
                activity1.seekBar.setMax(activity1.duration);
                activity1.seekBar.setProgress(0);
                activity1.centerLineView.setVisibility(View.VISIBLE);
                activity1.playSoundView.setVisibility(View.VISIBLE);
                activity1.markView.setVisibility(View.VISIBLE);
                Dialog dialog = activity1.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
