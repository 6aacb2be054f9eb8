/*
 * Looks up one stored preference and picks the typed getter from the runtime class of the default,
 * so the returned object has the same type as the default.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads a value of the promotion SDK's prefs file, music_share_date, of the default's type. */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static Object getPreference(Context context, Object defaultValue, String key) {
        SharedPreferences prefs = context.getSharedPreferences("music_share_date", 0);
        if (defaultValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return prefs.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return prefs.getLong(key, (Long) defaultValue);
        // Every other default, such as a String, a Float or null, is read as a string;
        // String.valueOf turns a null default into "null".
        return prefs.getString(key, String.valueOf(defaultValue));
    }
}
