/*
 * Stand-in for the BASS audio library (not served): one effect set on a channel with BASS_ChannelSetFX.
 * Done for real: BASS_FX_VOLUME (a volume level that slides linearly from fCurrent to fTarget over fTime seconds
 * of the channel's own output) and BASS_FX_BFX_DAMP (its amplification fGain, held fixed: the adaptive part that
 * a rate above 0 asks for is not done). Other types are refused by BASS_ChannelSetFX.
 */
package com.un4seen.bass;

final class Fx {
    final int handle;
    final int type;
    final Chan chan;
    // BASS_FX_VOLUME
    float current = 1f, target = 1f, timeLeft;
    int curve;
    // DAMP
    final BASS_FX.BASS_BFX_DAMP damp = new BASS_FX.BASS_BFX_DAMP();

    Fx(int handle, int type, Chan chan) {
        this.handle = handle;
        this.type = type;
        this.chan = chan;
        damp.fTarget = 1f;
        damp.fGain = 1f;
        damp.lChannel = -1;
    }

    void process(float[] buf, int frames, int chans, int freq) {
        if (type == BASS.BASS_FX_VOLUME) {
            for (int i = 0; i < frames; i++) {
                if (timeLeft > 0) {
                    float steps = timeLeft * freq;
                    current += (target - current) / Math.max(1f, steps);
                    timeLeft -= 1f / freq;
                    if (timeLeft <= 0) current = target;
                } else {
                    current = target;
                }
                for (int c = 0; c < chans; c++) buf[i * chans + c] *= current;
            }
        } else if (type == BASS_FX.BASS_FX_BFX_DAMP) {
            float g = damp.fGain;
            for (int i = 0; i < frames * chans; i++) buf[i] *= g;
        }
    }

    boolean get(Object params) {
        if (type == BASS.BASS_FX_VOLUME && params instanceof BASS.BASS_FX_VOLUME_PARAM) {
            BASS.BASS_FX_VOLUME_PARAM p = (BASS.BASS_FX_VOLUME_PARAM) params;
            p.fCurrent = current;
            p.fTarget = target;
            p.fTime = Math.max(0f, timeLeft);
            p.lCurve = curve;
            return true;
        }
        if (type == BASS_FX.BASS_FX_BFX_DAMP && params instanceof BASS_FX.BASS_BFX_DAMP) {
            BASS_FX.BASS_BFX_DAMP p = (BASS_FX.BASS_BFX_DAMP) params;
            p.fTarget = damp.fTarget;
            p.fQuiet = damp.fQuiet;
            p.fRate = damp.fRate;
            p.fGain = damp.fGain;
            p.fDelay = damp.fDelay;
            p.lChannel = damp.lChannel;
            return true;
        }
        return false;
    }

    boolean set(Object params) {
        if (type == BASS.BASS_FX_VOLUME && params instanceof BASS.BASS_FX_VOLUME_PARAM) {
            BASS.BASS_FX_VOLUME_PARAM p = (BASS.BASS_FX_VOLUME_PARAM) params;
            // a negative fCurrent keeps the current level
            if (p.fCurrent >= 0) current = p.fCurrent;
            target = p.fTarget;
            timeLeft = p.fTime;
            curve = p.lCurve;
            if (timeLeft <= 0) current = target;
            return true;
        }
        if (type == BASS_FX.BASS_FX_BFX_DAMP && params instanceof BASS_FX.BASS_BFX_DAMP) {
            BASS_FX.BASS_BFX_DAMP p = (BASS_FX.BASS_BFX_DAMP) params;
            damp.fTarget = p.fTarget;
            damp.fQuiet = p.fQuiet;
            damp.fRate = p.fRate;
            damp.fGain = p.fGain;
            damp.fDelay = p.fDelay;
            damp.lChannel = p.lChannel;
            return true;
        }
        return false;
    }
}
