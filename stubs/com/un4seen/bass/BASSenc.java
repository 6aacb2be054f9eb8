/*
 * Stand-in for the BASSenc add-on (com.un4seen.bass.BASSenc), which is not served: BASS_ENCODE_PCM writes the
 * channel's data as a WAV file (Encoder.Wav); other encoders (command-line ones) are not available.
 */
package com.un4seen.bass;

import java.io.IOException;

public class BASSenc {
    public static final int BASS_ENCODE_PCM = 64;

    public interface ENCODEPROC {
        void ENCODEPROC(int handle, int channel, java.nio.ByteBuffer buffer, int length, Object user);
    }

    static int attach(Chan c, Encoder e) {
        e.handle = BASS.newHandle();
        e.chan = c;
        if (c.encoder != null) c.encoder.stop();
        c.encoder = e;
        synchronized (BASS.class) {
            BASS.ENCODERS.put(e.handle, e);
        }
        BASS.ok();
        return e.handle;
    }

    public static int BASS_Encode_Start(int handle, String cmdline, int flags, ENCODEPROC proc, Object user) {
        Chan c = BASS.chan(handle);
        if (c == null) return 0;
        if ((flags & BASS_ENCODE_PCM) == 0) return BASS.error(BASS.BASS_ERROR_NOTAVAIL);
        try {
            return attach(c, new Encoder.Wav(cmdline, c));
        } catch (IOException e) {
            return BASS.error(BASS.BASS_ERROR_FILEOPEN);
        }
    }

    public static boolean BASS_Encode_Stop(int handle) {
        Encoder e;
        synchronized (BASS.class) {
            e = BASS.ENCODERS.remove(handle);
            if (e == null) {
                // stopping a channel's encoders by the channel's handle
                Chan c = BASS.CHANNELS.get(handle);
                if (c != null && c.encoder != null) {
                    e = c.encoder;
                    BASS.ENCODERS.remove(e.handle);
                }
            }
        }
        if (e == null) {
            BASS.error(BASS.BASS_ERROR_HANDLE);
            return false;
        }
        e.stop();
        BASS.ok();
        return true;
    }
}
