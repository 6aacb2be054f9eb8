/*
 * Stand-in for the BASSmix add-on (not served): a mixer stream (BASS_Mixer_StreamCreate). Its sources start at
 * their given offsets (in the mixer's bytes) and are summed, each converted to the mixer's rate (linear
 * interpolation) and channel count. Without BASS_MIXER_END it never ends, giving silence once its sources have.
 */
package com.un4seen.bass;

import java.util.ArrayList;
import java.util.List;

final class MixerChan extends Chan {
    static final class Source {
        Chan chan;
        long start;          // mixer frame where it begins
        long limit = -1;     // mixer frames it may play, -1 = all
        long played;
        boolean ended;
        // rate conversion
        float[] prev, next;
        double frac;
        boolean primed, prevOk, nextOk;
    }

    final List<Source> sources = new ArrayList<>();
    long pos;

    MixerChan(int freq, int chans, int flags) {
        this.freq = freq;
        this.chans = chans;
        this.flags = flags;
        this.floatOut = (flags & BASS.BASS_SAMPLE_FLOAT) != 0;
        this.decode = (flags & BASS.BASS_STREAM_DECODE) != 0;
    }

    @Override
    long lengthFrames() {
        return -1;
    }

    @Override
    long position() {
        return pos;
    }

    @Override
    boolean seek(long frame) {
        pos = frame;
        return true;
    }

    @Override
    int readRaw(float[] buf, int n) {
        java.util.Arrays.fill(buf, 0, n * chans, 0f);
        int produced = 0;
        boolean allEnded = true;
        float[] one = new float[chans];
        for (Source s : sources) {
            if (s.ended) continue;
            allEnded = false;
            long offset = Math.max(0, s.start - pos);
            if (offset >= n) {
                produced = n;
                continue;
            }
            int i = (int) offset;
            for (; i < n; i++) {
                if (s.limit >= 0 && s.played >= s.limit) {
                    s.ended = true;
                    break;
                }
                if (!nextFrame(s, one)) {
                    s.ended = true;
                    break;
                }
                s.played++;
                for (int c = 0; c < chans; c++) buf[i * chans + c] += one[c];
            }
            produced = Math.max(produced, i);
        }
        if ((flags & BASSmix.BASS_MIXER_END) == 0) {
            produced = n;
        } else if (allEnded) {
            produced = 0;
        }
        pos += produced;
        return produced;
    }

    /** The next source frame at the mixer's rate and channel count; false once the source has no more. */
    private boolean nextFrame(Source s, float[] out) {
        Chan c = s.chan;
        int sc = c.chans;
        if (!s.primed) {
            s.prev = new float[sc];
            s.next = new float[sc];
            s.prevOk = c.read(s.prev, 1) == 1;
            s.nextOk = s.prevOk && c.read(s.next, 1) == 1;
            s.primed = true;
            s.frac = 0;
        } else {
            s.frac += (double) c.freq / freq;
            while (s.frac >= 1.0) {
                s.frac -= 1.0;
                float[] t = s.prev;
                s.prev = s.next;
                s.next = t;
                s.prevOk = s.nextOk;
                if (s.nextOk) s.nextOk = c.read(s.next, 1) == 1;
            }
        }
        if (!s.prevOk) return false;
        mix(s.prev, s.nextOk ? s.next : s.prev, (float) s.frac, sc, out);
        return true;
    }

    private void mix(float[] a, float[] b, float f, int sc, float[] out) {
        for (int ch = 0; ch < chans; ch++) {
            float va, vb;
            if (sc == chans) {
                va = a[ch];
                vb = b[ch];
            } else if (sc == 1) {
                va = a[0];
                vb = b[0];
            } else if (chans == 1) {
                va = 0;
                vb = 0;
                for (int k = 0; k < sc; k++) {
                    va += a[k] / sc;
                    vb += b[k] / sc;
                }
            } else {
                va = a[Math.min(ch, sc - 1)];
                vb = b[Math.min(ch, sc - 1)];
            }
            out[ch] = va + (vb - va) * f;
        }
    }
}
