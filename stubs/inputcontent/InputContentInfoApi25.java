// Stand-in for the API 25 form of AndroidX core's InputContentInfoCompat (a private piece of it): the platform's
// InputContentInfo built from the content URI, its description and the link URI.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoApi25 {
    public final InputContentInfo info;

    public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
