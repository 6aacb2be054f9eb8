/*
 * Resolves a file extension to a MIME type, or null for a null extension. The extension is
 * lower-cased, then looked up in a fixed table of audio types. Only on a miss is it passed to the
 * platform's MimeTypeMap, so table entries win over the platform's answer.
 */
package utils;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;

/** MIME type of a file extension (without the dot), or null when unknown. */
public final class MimeUtils {
    private static final HashMap<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("amr", "audio/amr");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("3gpp", "audio/3gpp");
        TYPES.put("3gp", "audio/3gpp");
        TYPES.put("m4a", "audio/mp4");
        TYPES.put("aac", "audio/aac");
        TYPES.put("wav", "audio/x-wav");
        TYPES.put("ogg", "audio/ogg");
        TYPES.put("flac", "audio/flac");
    }

    private MimeUtils() {
    }

    public static String getMimeType(String extension) {
        if (extension == null) {
            return null;
        }
        // Root-locale lowering makes "MP3" match "mp3" under any default locale.
        String ext = extension.toLowerCase(Locale.ROOT);
        String type = TYPES.get(ext);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return type;
    }
}
