package sound;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;

/**
 * Kind 4: the recycle bin's main-thread handler. Message 0 comes from the listing task
 * (DispatchTask 19) once directoryFiles holds the folder's recordings: they become the shown list,
 * and the list or the empty state is shown.
 */
public final class SoundRecordConstants extends Handler {
    public final Object target;
    public final int kind;

    public SoundRecordConstants(Object target, Looper looper, int kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        RecycleBinActivity activity = (RecycleBinActivity) target;
        if (msg.what != 0) {
            return;
        }
        activity.recycleFiles.clear();
        activity.recycleFiles.addAll(activity.directoryFiles);
        activity.fileCache.clear();
        activity.adapter.notifyDataSetChanged();
        boolean empty = activity.recycleFiles.isEmpty();
        activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.noRecorderFileLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.invalidateOptionsMenu();
    }
}
