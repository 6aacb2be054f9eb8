/*
 * Stand-in for the BASS audio library (com.un4seen.bass), which is not served: this is the replacement's own
 * channel model. Every handle is a Chan: it has a format (rate, channels, 16-bit or float output), a position in
 * frames, and reads float frames that then pass through its effects. Playing channels have no sound device
 * here: their position runs on the system clock (SystemClock.uptimeMillis, which Robolectric drives).
 */
package com.un4seen.bass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class Chan {
    static final int STOPPED = 0, PLAYING = 1, PAUSED = 3;

    int handle;
    int freq;
    int chans;
    int flags;
    boolean floatOut;
    boolean decode;
    Chan freeWith;                     // source freed with this channel (BASS_FX_FREESOURCE)
    final List<Fx> fx = new ArrayList<>();
    final List<Sync> syncs = new ArrayList<>();
    final Map<Integer, Float> attribs = new HashMap<>();
    Encoder encoder;
    boolean endedFired;

    // clock-driven playback
    int state = STOPPED;
    boolean clocked;
    long clockBase;
    long posBase;
    private Handler handler;
    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            playPosition();
            if (state == PLAYING) scheduleEnd();
        }
    };

    int bytesPerFrame() {
        return chans * (floatOut ? 4 : 2);
    }

    /** Length in frames, or -1 when it has none (a never-ending mixer). */
    abstract long lengthFrames();

    /** Decode position in frames. */
    abstract long position();

    abstract boolean seek(long frame);

    /** Reads up to n frames (interleaved floats) before the effects; returns the frames read, 0 at the end. */
    abstract int readRaw(float[] buf, int n);

    /** Rate at which the position moves while playing, relative to real time. */
    double speed() {
        Float f = attribs.get(BASS.BASS_ATTRIB_FREQ);
        return f == null || f <= 0 ? 1.0 : f / freq;
    }

    /** Reads n frames through the effects and any encoder. */
    int read(float[] buf, int n) {
        int got = readRaw(buf, n);
        for (Fx f : fx) f.process(buf, got, chans, freq);
        if (encoder != null && got > 0) encoder.write(buf, got);
        if (got == 0) fireEnd();
        return got;
    }

    long currentPosition() {
        return clocked ? playPosition() : position();
    }

    /** The position of a playing channel, moved on by the clock; stops it and fires its END syncs at the end. */
    long playPosition() {
        if (state != PLAYING) return posBase;
        long now = SystemClock.uptimeMillis();
        long pos = posBase + Math.round((now - clockBase) / 1000.0 * freq * speed());
        long len = lengthFrames();
        if (len >= 0 && pos >= len) {
            if ((flags & BASS.BASS_SAMPLE_LOOP) != 0 && len > 0) {
                pos = pos % len;
                posBase = pos;
                clockBase = now;
            } else {
                pos = len;
                posBase = len;
                state = STOPPED;
                fireEnd();
            }
        }
        return pos;
    }

    void startPlaying() {
        if (state != PLAYING) {
            posBase = position();
            if (lengthFrames() >= 0 && posBase >= lengthFrames()) posBase = 0;
            clockBase = SystemClock.uptimeMillis();
            state = PLAYING;
            clocked = true;
            endedFired = false;
        }
        scheduleEnd();
    }

    void pausePlaying() {
        if (state == PLAYING) {
            posBase = playPosition();
            if (state == PLAYING) state = PAUSED;
        }
        seek(posBase);
    }

    void setPlayPosition(long frame) {
        if (!clocked) return;
        posBase = frame;
        clockBase = SystemClock.uptimeMillis();
        endedFired = false;
        if (state == PLAYING) scheduleEnd();
    }

    private void scheduleEnd() {
        if (Looper.getMainLooper() == null) return;
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.removeCallbacks(endCheck);
        long len = lengthFrames();
        if (len < 0) return;
        long left = len - playPosition();
        if (state != PLAYING) return;
        long ms = Math.max(1, (long) Math.ceil(left * 1000.0 / freq / speed()));
        handler.postDelayed(endCheck, ms);
    }

    void stopClock() {
        if (handler != null) handler.removeCallbacks(endCheck);
    }

    void fireEnd() {
        if (endedFired) return;
        endedFired = true;
        for (Sync s : new ArrayList<>(syncs)) {
            if ((s.type & 0xffffff) == BASS.BASS_SYNC_END && s.proc != null) {
                s.proc.SYNCPROC(s.handle, handle, 0, s.user);
            }
        }
    }

    static final class Sync {
        int handle;
        int type;
        BASS.SYNCPROC proc;
        Object user;
    }
}
