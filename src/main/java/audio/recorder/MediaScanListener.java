package audio.recorder;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion callback of the media scans the recorder asks for; nothing waits for them.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public MediaScanListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
