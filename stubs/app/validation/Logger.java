// Stand-in for ReLinker's logger (ReLinker is not in the build), as the original build renamed it.
package app.validation;

import android.util.Log;

/** Debug log of the native library lookup. */
public final class Logger {
    private static final String TAG = "NativeLibLookup";

    public static void log(String format, Object[] args) {
        Log.d(TAG, String.format(java.util.Locale.US, format, args));
    }
}
