/*
 * MediaScannerConnection completion callback whose onScanCompleted ignores the path and URI it
 * receives. The constructor keeps the owner but not its integer argument.
 */
package app.recorder.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Object owner;

    public ScanCompletedListener(Object owner, int i) {
        this.owner = owner;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
