/*
 * Stand-in for the BASS audio library (not served): a stream made by BASS_StreamCreateFile. The whole file is
 * decoded into memory when it opens (AudioDecoder); BASS_POS_END can set an earlier end.
 */
package com.un4seen.bass;

final class FileChan extends Chan {
    final float[] pcm;          // interleaved
    final long frames;
    long end;
    long pos;

    FileChan(AudioDecoder.Pcm data) {
        this.pcm = data.samples;
        this.freq = data.freq;
        this.chans = data.chans;
        this.frames = data.samples.length / data.chans;
        this.end = frames;
    }

    @Override
    long lengthFrames() {
        return end;
    }

    @Override
    long position() {
        return pos;
    }

    @Override
    boolean seek(long frame) {
        if (frame < 0 || frame > end) return false;
        pos = frame;
        endedFired = false;
        return true;
    }

    @Override
    int readRaw(float[] buf, int n) {
        int count = (int) Math.max(0, Math.min(n, end - pos));
        System.arraycopy(pcm, (int) (pos * chans), buf, 0, count * chans);
        pos += count;
        return count;
    }
}
