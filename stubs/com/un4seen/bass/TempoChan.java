/*
 * Stand-in for the BASS_FX add-on (not served): a tempo stream (BASS_FX_TempoCreate) over a decoding source.
 * Its position and length are the source's. With tempo 0 % and pitch 0 semitones the source passes through
 * sample for sample; otherwise a plain overlap-add of resampled Hann-windowed grains changes the tempo
 * (BASS_ATTRIB_TEMPO, percent) and the pitch (BASS_ATTRIB_TEMPO_PITCH, semitones) - simpler than BASS_FX's own
 * algorithm, and audibly grainier. While playing, the position moves at (100 + tempo) / 100 of real time.
 */
package com.un4seen.bass;

final class TempoChan extends Chan {
    final Chan src;
    private float[] in = new float[0];   // buffered source frames, starting at inBase
    private long inBase;
    private int inCount;
    private boolean srcEnded;
    private double anaPos;               // source frame where the next grain starts
    private float[] acc;                 // overlap-add accumulator
    private int accReady;                // frames of acc that are finished
    private boolean primed;

    TempoChan(Chan src, int flags) {
        this.src = src;
        this.freq = src.freq;
        this.chans = src.chans;
        this.flags = flags;
        this.floatOut = (flags & BASS.BASS_SAMPLE_FLOAT) != 0;
        this.decode = (flags & BASS.BASS_STREAM_DECODE) != 0;
        if ((flags & BASS_FX.BASS_FX_FREESOURCE) != 0) freeWith = src;
        resetStretch(src.position());
    }

    float tempo() {
        Float t = attribs.get(BASS_FX.BASS_ATTRIB_TEMPO);
        return t == null ? 0f : t;
    }

    float pitch() {
        Float p = attribs.get(BASS_FX.BASS_ATTRIB_TEMPO_PITCH);
        return p == null ? 0f : p;
    }

    @Override
    double speed() {
        return super.speed() * (100.0 + tempo()) / 100.0;
    }

    @Override
    long lengthFrames() {
        return src.lengthFrames();
    }

    @Override
    long position() {
        return passThrough() ? src.position() : (long) anaPos;
    }

    @Override
    boolean seek(long frame) {
        if (!src.seek(frame)) return false;
        resetStretch(frame);
        endedFired = false;
        return true;
    }

    private boolean passThrough() {
        return tempo() == 0f && pitch() == 0f;
    }

    private void resetStretch(long frame) {
        inBase = frame;
        inCount = 0;
        srcEnded = false;
        anaPos = frame;
        acc = null;
        accReady = 0;
        primed = false;
    }

    @Override
    int readRaw(float[] buf, int n) {
        if (passThrough()) {
            if (primed) {
                // coming back from stretching: continue from where the grains had got to
                src.seek((long) anaPos);
                resetStretch((long) anaPos);
            }
            int got = src.read(buf, n);
            anaPos = src.position();
            return got;
        }
        primed = true;
        int grain = Math.max(64, freq / 20);          // 50 ms
        int hop = grain / 2;
        if (acc == null) acc = new float[(grain + hop) * chans];
        double rate = Math.pow(2.0, pitch() / 12.0);
        double stride = hop * (100.0 + tempo()) / 100.0;
        int done = 0;
        while (done < n) {
            if (accReady > 0) {
                int take = Math.min(accReady, n - done);
                System.arraycopy(acc, 0, buf, done * chans, take * chans);
                System.arraycopy(acc, take * chans, acc, 0, acc.length - take * chans);
                java.util.Arrays.fill(acc, acc.length - take * chans, acc.length, 0f);
                accReady -= take;
                done += take;
                continue;
            }
            long need = (long) Math.ceil(anaPos + grain * rate) + 2;
            fill(need);
            if (srcEnded && anaPos >= inBase + inCount) break;
            for (int j = 0; j < grain; j++) {
                double p = anaPos + j * rate - inBase;
                int i0 = (int) Math.floor(p);
                if (i0 < 0 || i0 >= inCount) continue;
                double f = p - i0;
                float w = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * j / grain));
                for (int c = 0; c < chans; c++) {
                    float a = in[i0 * chans + c];
                    float b = i0 + 1 < inCount ? in[(i0 + 1) * chans + c] : a;
                    acc[j * chans + c] += w * (float) (a + (b - a) * f);
                }
            }
            anaPos += stride;
            accReady = hop;
            drop((long) Math.floor(anaPos) - 1);
        }
        return done;
    }

    private void fill(long upTo) {
        int want = (int) (upTo - inBase);
        if (want <= inCount || srcEnded) return;
        if (in.length < want * chans) in = java.util.Arrays.copyOf(in, want * chans * 2);
        int ask = want - inCount;
        float[] tmp = new float[ask * chans];
        int got = src.read(tmp, ask);
        System.arraycopy(tmp, 0, in, inCount * chans, got * chans);
        inCount += got;
        if (got < ask) srcEnded = true;
    }

    private void drop(long before) {
        int k = (int) Math.min(inCount, Math.max(0, before - inBase));
        if (k <= 0) return;
        System.arraycopy(in, k * chans, in, 0, (inCount - k) * chans);
        inCount -= k;
        inBase += k;
    }
}
