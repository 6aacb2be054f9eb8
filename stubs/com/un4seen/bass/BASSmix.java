/*
 * Stand-in for the BASSmix add-on (com.un4seen.bass.BASSmix), which is not served: mixer streams (MixerChan);
 * only the members the app calls.
 */
package com.un4seen.bass;

public class BASSmix {
    public static final int BASS_MIXER_END = 0x10000;
    public static final int BASS_MIXER_CHAN_BUFFER = 0x2000;

    public static int BASS_Mixer_StreamCreate(int freq, int chans, int flags) {
        if (freq <= 0 || chans <= 0) return BASS.error(BASS.BASS_ERROR_FORMAT);
        return BASS.register(new MixerChan(freq, chans, flags));
    }

    public static boolean BASS_Mixer_StreamAddChannel(int handle, int channel, int flags) {
        return BASS_Mixer_StreamAddChannelEx(handle, channel, flags, 0, 0);
    }

    /** start and length are in the mixer's bytes; length 0 plays the source to its end. */
    public static boolean BASS_Mixer_StreamAddChannelEx(int handle, int channel, int flags, long start, long length) {
        Chan m = BASS.chan(handle);
        if (!(m instanceof MixerChan)) {
            BASS.error(BASS.BASS_ERROR_HANDLE);
            return false;
        }
        Chan c = BASS.chan(channel);
        if (c == null) return false;
        if (!c.decode) {
            BASS.error(BASS.BASS_ERROR_DECODE);
            return false;
        }
        MixerChan.Source s = new MixerChan.Source();
        s.chan = c;
        s.start = ((MixerChan) m).position() + start / m.bytesPerFrame();
        s.limit = length > 0 ? length / m.bytesPerFrame() : -1;
        ((MixerChan) m).sources.add(s);
        return true;
    }
}
