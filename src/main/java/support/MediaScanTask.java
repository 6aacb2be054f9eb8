package support;

import android.content.Context;
import android.media.MediaScannerConnection;

/** After a rename (kind 0): tells the media store that the old path is gone and the new one is there. */
public final class MediaScanTask implements Runnable {
    public final int kind;
    public final Context context;
    public final String oldPath;
    public final String newPath;

    public MediaScanTask(int kind, Context context, String oldPath, String newPath) {
        this.kind = kind;
        this.context = context;
        this.oldPath = oldPath;
        this.newPath = newPath;
    }

    @Override
    public void run() {
        MediaScannerConnection.scanFile(context, new String[]{oldPath, newPath}, null, null);
    }
}
