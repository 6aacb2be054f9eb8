/*
 * Static helpers over the BASS audio library that let callers work in milliseconds. They read a
 * channel's play position, open a file stream limited to a start and end time, test whether a
 * channel is playing, and seek with clamping. Times become seconds and then byte offsets through
 * BASS's own conversions. seekTo reuses getPositionMillis to remember the position to return to.
 */
package audio;

import com.un4seen.bass.BASS;

public abstract class BassHelper {
    public static boolean enabled;


    public  static final void logError(final String str) {
        // Reads the last BASS error code; no code is acted upon.
        final int code = BASS.BASS_ErrorGetCode();
        if (code != 0 && code != 14 && code != 27 && code != 29 && code != 2000) {
            switch (code) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    break;
                default:
                    switch (code) {
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    public final static int getPositionMillis(final int handle) {
        // Handle 0 returns 0 without calling BASS. Otherwise the byte position becomes seconds,
        // rounded to whole milliseconds, so 1.2345 s gives 1235.
        if (handle == 0) return 0;
        final long pos = BASS.BASS_ChannelGetPosition(handle, BASS.BASS_POS_BYTE);
        final double seconds = BASS.BASS_ChannelBytes2Seconds(handle, pos);
        return (int) (Math.round(seconds * 1000D));
    }

    public final static int openSegment(final int startMillis, final int endMillis,
                                        final String path) {
        final int stream = BASS.BASS_StreamCreateFile(path, 0, 0, 2097408);
        // Mode 16 marks the end of the segment.
        long bytes = BASS.BASS_ChannelSeconds2Bytes(stream, endMillis / 1000d);
        BASS.BASS_ChannelSetPosition(stream, bytes, 16);
        // The start is set after the end limit and is where the returned stream begins. For
        // example, 1500 ms becomes 1.5 s before conversion to bytes.
        bytes = BASS.BASS_ChannelSeconds2Bytes(stream, startMillis / 1000d);
        BASS.BASS_ChannelSetPosition(stream, bytes, BASS.BASS_POS_BYTE);
        return stream;
    }

    public final static boolean isPlaying(final int stream) {
        return BASS.BASS_ChannelIsActive(stream) == BASS.BASS_ACTIVE_PLAYING;
    }

    public final static void seekTo(final int stream, int msec) {
        final int oldpos = getPositionMillis(stream);
        final int dur = stream == 0 ? 0 : (int) (Math.round(BASS.BASS_ChannelBytes2Seconds(stream,
                BASS.BASS_ChannelGetLength(stream, BASS.BASS_POS_BYTE)) * 1000D));
        // Clamps the target to between 0 and 0.1 s before the end: with a 60000 ms stream, 70000
        // gives 59.9 s and -500 gives 0.
        final double seconds = Math.min(Math.max(msec / 1000d, 0.0), dur / 1000d - 0.1);
        final long pos = BASS.BASS_ChannelSeconds2Bytes(stream, seconds);
        BASS.BASS_ChannelSetPosition(stream, pos, BASS.BASS_POS_BYTE);
        // If BASS reports an error after the move, the position read before it is restored.
        if (BASS.BASS_ErrorGetCode() != BASS.BASS_OK) {
            BASS.BASS_ChannelSetPosition(stream, BASS.BASS_ChannelSeconds2Bytes(stream,
                    oldpos / 1000d), BASS.BASS_POS_BYTE);
        }
    }
}
