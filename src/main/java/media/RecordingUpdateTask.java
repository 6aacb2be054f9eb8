/*
 * A Runnable that moves a recording's marks to its new path. It loads the marks stored under
 * oldPath, sets each one's markId to newPath and upserts it, so the marks stay attached to the
 * renamed file.
 */
package media;

import android.app.Activity;
import android.content.Context;

import app.database.MarkStore;
import app.database.MarkRepository;

import com.fenvaro.soundrecorder2.entity.MarkEntity;

import java.util.ArrayList;

/** After a rename (kind 1): the marks of the recording follow it to its new path. */
public final class RecordingUpdateTask implements Runnable {
    public final String newPath;
    public final String oldPath;
    public final Context context;
    public final Activity activity;
    public final int kind;

    public RecordingUpdateTask(String newPath, String oldPath, Context context, Activity activity, int kind) {
        this.newPath = newPath;
        this.oldPath = oldPath;
        this.context = context;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MarkRepository marks = MarkStore.getInstance(context).database.getMarkDao();
        ArrayList list = marks.getMarksByMarkId(oldPath);
        // No marks are stored for the old path, so there is nothing to move.
        if (list == null) {
            return;
        }
        for (Object item : list) {
            MarkEntity mark = (MarkEntity) item;
            mark.setMarkId(newPath);
            marks.upsertMark(mark);
        }
    }
}
