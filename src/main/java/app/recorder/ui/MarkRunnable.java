/*
 * Carries out one of three steps on the recording screen, picked by action: 0 adds a mark for the
 * current recording, 1 hides maxTimeView, and any other value writes every mark to the mark
 * database. Marks are held in the activity's marks list. Adding a mark only changes that list and
 * messages the UI handler, and the save step is what persists them.
 */
package app.recorder.ui;

import android.view.View;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import app.database.MarkStore;
import audio.recorder.AudioRecorder;

import java.util.List;

// 标记页逻辑
public final class MarkRunnable implements Runnable {
    public final SoundRecordActivity activity;
    public final int action;
    public MarkRunnable(SoundRecordActivity a, int action) { this.action = action; activity = a; }

    @Override public void run() {
        SoundRecordActivity a = activity;
        switch (action) {
// 0: 添加标记
            case 0 -> {
                // A mark needs a file path even before the recording is saved, so one is built
                // from recorderPath, pendingName and recordFormat; pendingName is generated once
                // and then reused.
                if (a.filePath == null)
                {
                    if (a.pendingName == null)
                    {
                        a.pendingName = a.filenamePrefix + "_" + e_2.K();
                    }
                    a.filePath = AudioRecorder.recorderPath + "/" + a.pendingName + "." + a.recordFormat;
                }

                String fp = a.filePath;
                String markName = c_2.i(a, fp, a.getResources().getString(R.string.mark), a.marks);
                // Inserting at index 0 keeps the newest mark first; its time is lastMarkTime.
                a.marks.add(0, new MarkEntity(fp, markName, a.lastMarkTime));
                a.uiHandler.sendEmptyMessage(1);
            }
            case 1 -> a.maxTimeView.setVisibility(View.GONE);
            default -> {
// 保存标记，文件已改名时先更新标记所属文件
                if (a.recordFileName != null && !a.recordFileName.equals(a.filePath)) {
                    List ml = a.marks;
                    for (int i = 0; i < ml.size(); i++) {
                        MarkEntity me = (MarkEntity) ml.get(i);
                        // recordFileName is set by the save dialog, so after a rename each mark
                        // gets the new path as its id before it is inserted.
                        me.setMarkId(a.recordFileName);
                        MarkStore.getInstance(a).database.getMarkDao().insertMark(me);
                    }
                } else {
                    List ml = a.marks;
                    for (int j = 0; j < ml.size(); j++) {
                        MarkStore.getInstance(a).database.getMarkDao().insertMark((MarkEntity) ml.get(j));
                    }
                }
            }
        }
    }
}
