/*
 * Runnable that does one of two jobs on the playback activity for a single recording path. Code 0
 * loads the stored marks for that path, pulls any mark past the activity's duration back to the
 * duration, and writes each changed mark back. If anything changed and a storage volume is set, it
 * then starts a cloud backup for that volume. Any other code replaces the activity's mark LiveData
 * with a fresh query for the path and moves the shared observer to it.
 */
package app.recorder.ui;

import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import app.backup.CloudBackupManager;
import app.database.MarkStore;

import java.util.ArrayList;

public final class MarkTimeUpdater implements Runnable {
    public final int which;
    public final PlaySoundRecordActivity activity;
    public final String filePath;

    public MarkTimeUpdater(PlaySoundRecordActivity playSoundRecordActivity, String str, int i) {
        this.which = i;
        this.activity = playSoundRecordActivity;
        this.filePath = str;
    }

    @Override
    public final void run() {
        int i = this.which;
        String str = this.filePath;
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        switch (i) {
            case 0:
                {
                    // The file path is passed as the key for the mark lookup.
                    ArrayList list = MarkStore.getInstance(playSoundRecordActivity).database.getMarkDao().getMarksByMarkId(str);
                    int size = list.size();
                    // When no marks are stored, nothing is written and no backup starts.
                    if (size > 0) {
                        // Clamp every mark that lies beyond the recording's duration
                        boolean changed = false;
                        for (int index = 0; index < size; index++) {
                            MarkEntity entity = (MarkEntity) list.get(index);
                            long markTime = entity.getMarkTime();
                            // The duration is read again for each mark from the activity's field.
                            long duration = playSoundRecordActivity.duration;
                            // Every mark past duration is changed. With duration 5000 and marks
                            // 3000, 7000, 9000, both 7000 and 9000 become 5000.
                            if (markTime > duration) {
                                entity.setMarkTime(duration);
                                // Each clamped mark is upserted on its own, so a failure partway
                                // through leaves the earlier writes in place.
                                MarkStore.getInstance(playSoundRecordActivity).database.getMarkDao().upsertMark(entity);
                                changed = true;
                            }
                        }
                        // At most one backup is started per run, however many marks were clamped.
                        if (changed && playSoundRecordActivity.storageVolume != null) {
                            CloudBackupManager.getInstance(playSoundRecordActivity.getApplication()).startBackup(playSoundRecordActivity, playSoundRecordActivity.storageVolume.getId());
                        }
                        return;
                    }
                    return;
                }
            default:
                // The observer is detached from the old source before it is attached to the new
                // query, so it is never registered on both at once.
                playSoundRecordActivity.dataLiveData.removeObserver(playSoundRecordActivity.dataObserver);
                (playSoundRecordActivity.dataLiveData = playSoundRecordActivity.viewModel.queryMarks(str)).observe(playSoundRecordActivity, playSoundRecordActivity.dataObserver);
                return;
        }
    }
}
