/*
 * Stand-in for the BASSenc_MP3 add-on (com.un4seen.bass.BASSenc_MP3), which is not served: MP3 files are
 * written with the jump3r library's LAME encoder (Encoder.Mp3, 128 kbit/s CBR; options are not read).
 */
package com.un4seen.bass;

import java.io.IOException;

public class BASSenc_MP3 {
    public static int BASS_Encode_MP3_StartFile(int handle, String options, int flags, String filename) {
        Chan c = BASS.chan(handle);
        if (c == null) return 0;
        try {
            return BASSenc.attach(c, new Encoder.Mp3(filename, c));
        } catch (IOException | RuntimeException e) {
            return BASS.error(BASS.BASS_ERROR_FILEOPEN);
        }
    }
}
