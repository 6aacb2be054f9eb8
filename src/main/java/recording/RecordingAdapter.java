package recording;

import android.content.Context;

import com.fenvaro.soundrecorder2.model.FileInfo;

/** A screen that lists recordings for RecordingActions (the main list, the recycle bin). */
public interface RecordingAdapter {
    /** Lists the recordings of the folder; false when it is no folder. */
    boolean onPathSelected(String dir);

    void onRefreshRequested();

    FileInfo getItem(int position);

    /** Leaves batch mode (after a delete or restore). */
    void onBatchExit();

    Context getContext();
}
