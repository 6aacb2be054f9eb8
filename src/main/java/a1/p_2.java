/*
 * Scans folders for recordings on a background thread and fills the main screen's list with them.
 * doInBackground lists each given folder and skips hidden files, subfolders and files that
 * FileUtils.isValidFile rejects. When activity.pendingPath is non-empty, it keeps only names that
 * contain it, ignoring case. onPostExecute runs on the main thread: it copies the result into
 * scanResults and fileList, clears the selection, sorts by the saved mode and direction, refreshes
 * the adapter and count, chooses the empty or list layout, and finally clears needsRefresh.
 */
package a1;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import util.FileUtils;

/**
 * The main list's folder scan (kind 0): reads the recordings of the folder in the background,
 * keeps those whose name holds the search text, then puts them in the list in the saved order and
 * shows the count, or the no-recording layout when the folder has none.
 */
public final class p_2 extends AsyncTask<File, Void, ArrayList<FileInfo>> {
    public final MainActivity activity;
    public final int kind;

    public p_2(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected ArrayList<FileInfo> doInBackground(File... dirs) {
        ArrayList<FileInfo> found = new ArrayList<>();
        String query = activity.pendingPath;
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            // listFiles gives null when the path is not a readable folder, so such a folder adds
            // nothing.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // A cancelled scan stops early with what it has so far. Once cancelled, AsyncTask
                // calls onCancelled instead of onPostExecute, so this partial list is not shown.
                if (isCancelled()) {
                    return found;
                }
                if (file.isHidden() || file.isDirectory() || !FileUtils.isValidFile(file.getAbsolutePath())) {
                    continue;
                }
                // Both sides are lower-cased with Locale.ROOT, so the query "mic" matches
                // "Mic_01.m4a" whatever the device language.
                if (!TextUtils.isEmpty(query)
                        && !file.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                found.add(FileUtils.toFileInfo(file));
            }
        }
        return found;
    }

    @Override
    protected void onPostExecute(ArrayList<FileInfo> found) {
        MainActivity activity = this.activity;
        // A closing screen, or a list that is not set up yet, ignores the results.
        if (activity.isFinishing() || activity.fileList == null) {
            return;
        }
        activity.scanResults.clear();
        activity.scanResults.addAll(found);
        activity.fileList.clear();
        activity.fileList.addAll(found);
        activity.selectionMap.clear();
        // With nothing saved, the list is sorted by "date", descending.
        activity.sortType = activity.preferences.getString("sort_mode", "date");
        activity.sortFileList(activity.sortType, activity.preferences.getBoolean("is_ascending", false));
        activity.adapter.notifyDataSetChanged();
        activity.recordingNumText.setText(activity.getString(R.string.recording_num, found.size()));
        // The no-recording layout shows only when the folder is empty and no search text is set. A
        // search that finds nothing keeps the list layout with a count of 0.
        boolean empty = found.isEmpty() && TextUtils.isEmpty(activity.pendingPath);
        activity.noRecordingLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.hasFileLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.needsRefresh = false;
    }
}
