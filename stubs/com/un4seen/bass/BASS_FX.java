/*
 * Stand-in for the BASS_FX add-on (com.un4seen.bass.BASS_FX), which is not served: tempo/pitch streams
 * (TempoChan), reverse streams (ReverseChan) and the DAMP effect's parameters; only the members the app calls.
 * The other effect parameter classes are named by the app's effect classes only (instanceof) and are refused by
 * BASS_ChannelSetFX here.
 */
package com.un4seen.bass;

public class BASS_FX {
    public static final int BASS_FX_FREESOURCE = 0x10000;
    public static final int BASS_ATTRIB_TEMPO = 0x10000;
    public static final int BASS_ATTRIB_TEMPO_PITCH = 0x10001;
    public static final int BASS_ATTRIB_REVERSE_DIR = 0x11000;
    public static final int BASS_FX_BFX_DAMP = 0x10008;

    public static class BASS_BFX_DAMP {
        public float fTarget;
        public float fQuiet;
        public float fRate;
        public float fGain;
        public float fDelay;
        public int lChannel;
    }

    public static class BASS_BFX_PEAKEQ {
    }

    public static class BASS_BFX_AUTOWAH {
    }

    public static class BASS_BFX_PHASER {
    }

    public static class BASS_BFX_CHORUS {
    }

    public static class BASS_BFX_ECHO4 {
    }

    public static class BASS_BFX_APF {
    }

    public static class BASS_BFX_DISTORTION {
    }

    public static class BASS_BFX_FREEVERB {
    }

    public static class BASS_BFX_BQF {
    }

    public static class BASS_BFX_ROTATE {
    }

    public static int BASS_FX_GetVersion() {
        return 0x02041200;
    }

    public static int BASS_FX_TempoCreate(int chan, int flags) {
        Chan src = BASS.chan(chan);
        if (src == null) return 0;
        if (!src.decode) return BASS.error(BASS.BASS_ERROR_DECODE);
        return BASS.register(new TempoChan(src, flags));
    }

    public static int BASS_FX_ReverseCreate(int chan, float decBlock, int flags) {
        Chan src = BASS.chan(chan);
        if (src == null) return 0;
        if (!src.decode) return BASS.error(BASS.BASS_ERROR_DECODE);
        return BASS.register(new ReverseChan(src, flags));
    }
}
