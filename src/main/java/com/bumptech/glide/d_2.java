package com.bumptech.glide;

/**
 * App helpers that the original build moved into this package (not Glide's own): the cutter's time text, its
 * file-name check, and the stream the waveform collector reads (a).
 */
public final class d_2 {
    public static int a;

    private d_2() {
    }

    /** Milliseconds as minutes, seconds and tenths: 65432 gives "01:05.4". */
    public static String T(int ms) {
        if (ms < 0) ms = 0;
        int tenths = ms / 100;
        return String.format(java.util.Locale.US, "%02d:%02d.%d", tenths / 600, (tenths / 10) % 60, tenths % 10);
    }

    /** Whether a file name has none of the characters file systems refuse. */
    public static boolean J(String name) {
        for (int i = 0; i < name.length(); i++) {
            if ("\\/:*?\"<>|".indexOf(name.charAt(i)) >= 0 || name.charAt(i) < ' ') return false;
        }
        return true;
    }
}
