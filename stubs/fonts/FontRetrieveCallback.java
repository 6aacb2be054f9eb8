// Stand-in for AndroidX core's font callback, as the original build renamed it: gets the typeface once it is
// loaded.
package fonts;

import android.graphics.Typeface;

public interface FontRetrieveCallback {
    void onFontRetrieved(Typeface typeface);
}
