/*
 * Stand-in for the BASS_FX add-on (not served): a reverse stream (BASS_FX_ReverseCreate) over a decoding
 * source. BASS_ATTRIB_REVERSE_DIR -1 (the default) plays backwards from the end, 1 forwards; a stream turned
 * forwards before anything was read starts at the beginning.
 */
package com.un4seen.bass;

final class ReverseChan extends Chan {
    final Chan src;
    long pos;
    boolean touched;

    ReverseChan(Chan src, int flags) {
        this.src = src;
        this.freq = src.freq;
        this.chans = src.chans;
        this.flags = flags;
        this.floatOut = (flags & BASS.BASS_SAMPLE_FLOAT) != 0;
        this.decode = (flags & BASS.BASS_STREAM_DECODE) != 0;
        if ((flags & BASS_FX.BASS_FX_FREESOURCE) != 0) freeWith = src;
        attribs.put(BASS_FX.BASS_ATTRIB_REVERSE_DIR, -1f);
        pos = src.lengthFrames();
    }

    boolean forward() {
        Float d = attribs.get(BASS_FX.BASS_ATTRIB_REVERSE_DIR);
        return d != null && d > 0;
    }

    void directionChanged() {
        if (!touched) pos = forward() ? 0 : src.lengthFrames();
    }

    @Override
    long lengthFrames() {
        return src.lengthFrames();
    }

    @Override
    long position() {
        return pos;
    }

    @Override
    boolean seek(long frame) {
        if (frame < 0 || frame > lengthFrames()) return false;
        pos = frame;
        touched = true;
        endedFired = false;
        return true;
    }

    @Override
    int readRaw(float[] buf, int n) {
        touched = true;
        if (forward()) {
            src.seek(pos);
            int got = src.readRaw(buf, n);
            pos += got;
            return got;
        }
        int count = (int) Math.min(n, pos);
        float[] tmp = new float[count * chans];
        src.seek(pos - count);
        int got = src.readRaw(tmp, count);
        for (int i = 0; i < got; i++) {
            System.arraycopy(tmp, (got - 1 - i) * chans, buf, i * chans, chans);
        }
        pos -= got;
        return got;
    }
}
