package selection;

import android.media.MediaScannerConnection;

import com.fenvaro.soundrecorder2.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recordings a delete, move or restore works on, and the RecordingActions that owns them.
 */
public final class FileSelectionModel {
    public List selectedFiles = new ArrayList();
    /** the RecordingActions of the screen */
    public Object owner;
    /** true while a task works on the files */
    public boolean active;

    public void setSelection(ArrayList items) {
        synchronized (selectedFiles) {
            selectedFiles.clear();
            selectedFiles.addAll(items);
        }
    }

    /** Makes the media store see the copy of the recording in dir (below API 29). */
    public void updateMediaStore(FileInfo info, String dir) {
        Object owner = this.owner;
        if (owner instanceof app.recorder.RecordingActions) {
            String path = new File(dir, info.fileName).getAbsolutePath();
            MediaScannerConnection.scanFile(((app.recorder.RecordingActions) owner).context,
                    new String[]{path}, null, null);
        }
    }
}
