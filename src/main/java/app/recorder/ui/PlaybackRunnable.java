/*
 * Runs playback-screen steps by action code. 0 shows the total duration once and queues 3, which
 * sizes the waveform and mark views. 1 saves a mark and may start a cloud backup, 2 disables the
 * mark control, and any other code finishes playback. Action 1 runs on the thread started by
 * PlayControlClickListener and posts 2 to the UI thread; PlaybackCompletionListener posts 4.
 */
package app.recorder.ui;

import android.os.Handler;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import app.backup.CloudBackupManager;
import app.database.MarkStore;
import app.util.FileUtils;

import java.text.NumberFormat;

// 播放相关
public final class PlaybackRunnable implements Runnable {
    public final int action;
    public final PlaySoundRecordActivity activity;
    public PlaybackRunnable(PlaySoundRecordActivity a, int action) { this.action = action; activity = a; }

    @Override public void run() {
        PlaySoundRecordActivity a = activity;
        switch (action) {
// 显示总时长
            case 0 -> {
                if (a.autoPlay) {
                    int ms = a.duration;
                    // For 125,340 ms this gives totalSec 125, millis 340 and min 2, shown through
                    // timeFormat as 2, 125 % 60 = 5 and 340 / 10 = 34. Past 60 minutes, the text
                    // from e_2.u(ms) replaces the minute and second part.
                    int totalSec = ms / 1000;
                    int millis = ms % 1000;
                    int min = totalSec / 60;
                    NumberFormat nf = a.timeFormat;
                    a.totalTimeView.setText(min > 60 ? e_2.u(ms) + "." + nf.format(millis / 10) : nf.format(min) + ":" + nf.format(totalSec % 60) + "." + nf.format(millis / 10));
                    Handler h = a.uiHandler; if (h != null) h.post(new PlaybackRunnable(a, 3));
                    // Clearing autoPlay makes this step run only once.
                    a.autoPlay = false;
                }
            }
// 标记
            case 1 -> {
                a.runOnUiThread(new PlaybackRunnable(a, 2));
                MarkStore.getInstance(a).database.getMarkDao().insertMark(new MarkEntity(a.fileInfo.filePath, c_2.i(a, a.fileInfo.filePath, a.getResources().getString(R.string.mark), null), a.lastPosition));
                // The backup starts only when a storage volume is set.
                if (a.storageVolume != null) CloudBackupManager.getInstance(a.getApplication()).startBackup(a, a.storageVolume.getId());
            }
            case 2 -> { a.setMarkEnabled(false); }
            case 3 -> {
                int total = a.duration;
                // Both views get the duration in 10 ms steps: 125,340 ms gives 12,534.
                a.soundRecordView.setTimeList(total / 10);
                a.markView.setTimeList(total / 10);
            }
// 播放结束
            default -> {
                a.playButton.setImageResource(R.drawable.inoty_btn_play);
                // Audio is restored only when resumedFromPause is set and launchingExternal is
                // not.
                if (a.resumedFromPause && !a.launchingExternal) a.restoreAudioIfIdle();
                FileUtils.onPlaybackEnded(a);
            }
        }
    }
}
