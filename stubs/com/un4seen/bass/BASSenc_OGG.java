/*
 * Stand-in for the BASSenc_OGG add-on (com.un4seen.bass.BASSenc_OGG), which is not served. No Ogg Vorbis encoder
 * is served as a Java package, so this one writes nothing: starting it fails with BASS_ERROR_NOTAVAIL.
 */
package com.un4seen.bass;

public class BASSenc_OGG {
    public static int BASS_Encode_OGG_StartFile(int handle, String options, int flags, String filename) {
        if (BASS.chan(handle) == null) return 0;
        return BASS.error(BASS.BASS_ERROR_NOTAVAIL);
    }
}
