/*
 * Stand-in for the BASS audio library (com.un4seen.bass.BASS), which is not served. Only the members the app
 * calls, doing their work on the files it opens: streams from WAV and MP3 files (AudioDecoder), positions and
 * lengths in bytes of each channel's own format, attributes, END syncs, data reads that pass through the
 * channel's effects (BASS_FX_VOLUME fades, the DAMP gain) and encoders, and levels. There is no sound device:
 * a playing channel's position follows the system clock.
 */
package com.un4seen.bass;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Imitates the BASS core API on in-memory channels with no sound device: handles map to channel
 * objects in shared static tables, errors go to a per-thread code, and playing channels advance by
 * the system clock.
 */
public class BASS {
    public static final int BASS_OK = 0;
    public static final int BASS_ERROR_FILEOPEN = 2;
    public static final int BASS_ERROR_HANDLE = 5;
    public static final int BASS_ERROR_FORMAT = 6;
    public static final int BASS_ERROR_POSITION = 7;
    public static final int BASS_ERROR_INIT = 8;
    public static final int BASS_ERROR_ALREADY = 14;
    public static final int BASS_ERROR_ILLTYPE = 19;
    public static final int BASS_ERROR_ILLPARAM = 20;
    public static final int BASS_ERROR_NOPLAY = 24;
    public static final int BASS_ERROR_NOTAVAIL = 37;
    public static final int BASS_ERROR_DECODE = 38;
    public static final int BASS_ERROR_FILEFORM = 41;
    public static final int BASS_ERROR_ENDED = 45;

    public static final int BASS_SAMPLE_LOOP = 4;
    public static final int BASS_SAMPLE_FLOAT = 256;
    public static final int BASS_STREAM_PRESCAN = 0x20000;
    public static final int BASS_STREAM_DECODE = 0x200000;

    public static final int BASS_POS_BYTE = 0;
    public static final int BASS_POS_END = 0x10;

    public static final int BASS_ACTIVE_STOPPED = 0;
    public static final int BASS_ACTIVE_PLAYING = 1;
    public static final int BASS_ACTIVE_PAUSED = 3;

    public static final int BASS_ATTRIB_FREQ = 1;
    public static final int BASS_ATTRIB_VOL = 2;

    public static final int BASS_SYNC_END = 2;

    public static final int BASS_FX_VOLUME = 9;

    public static final int BASS_LEVEL_MONO = 1;
    public static final int BASS_LEVEL_STEREO = 2;
    public static final int BASS_LEVEL_RMS = 4;

    public interface SYNCPROC {
        void SYNCPROC(int handle, int channel, int data, Object user);
    }

    public static class FloatValue {
        public float value;
    }

    public static class BASS_FX_VOLUME_PARAM {
        public float fTarget;
        public float fCurrent;
        public float fTime;
        public int lCurve;
    }

    /** Named by the app's effect classes only (instanceof); BASS_ChannelSetFX refuses this type here. */
    public static class BASS_DX8_PARAMEQ {
    }

    /** Named by the app's effect classes only (instanceof); BASS_ChannelSetFX refuses this type here. */
    public static class BASS_DX8_REVERB {
    }

    static final Map<Integer, Chan> CHANNELS = new HashMap<>();
    static final Map<Integer, Fx> EFFECTS = new HashMap<>();
    static final Map<Integer, Encoder> ENCODERS = new HashMap<>();
    private static int nextHandle = 0x10000;
    private static boolean initialized;
    private static final ThreadLocal<Integer> ERROR = ThreadLocal.withInitial(() -> 0);

    static synchronized int newHandle() {
        return ++nextHandle;
    }

    static int error(int code) {
        ERROR.set(code);
        return 0;
    }

    static void ok() {
        ERROR.set(BASS_OK);
    }

    static synchronized int register(Chan c) {
        c.handle = newHandle();
        CHANNELS.put(c.handle, c);
        ok();
        return c.handle;
    }

    static synchronized Chan chan(int handle) {
        Chan c = CHANNELS.get(handle);
        if (c == null) error(BASS_ERROR_HANDLE);
        else ok();
        return c;
    }

    /**
     * The device, freq and flags arguments are ignored and no output device is opened, unlike
     * BASS, which initializes the chosen device.
     */
    public static boolean BASS_Init(int device, int freq, int flags) {
        if (initialized) {
            error(BASS_ERROR_ALREADY);
            return false;
        }
        initialized = true;
        ok();
        return true;
    }

    public static int BASS_GetVersion() {
        // A fixed value, unlike BASS, which reports the version of the loaded library.
        return 0x02041100;
    }

    public static int BASS_ErrorGetCode() {
        return ERROR.get();
    }

    /**
     * Offset and length are ignored and the whole file is decoded, unlike BASS, which opens only
     * that part of the file.
     */
    public static int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
        AudioDecoder.Pcm pcm;
        try {
            pcm = AudioDecoder.decode(file);
        } catch (AudioDecoder.FormatException e) {
            return error(BASS_ERROR_FILEFORM);
        } catch (IOException | RuntimeException e) {
            return error(BASS_ERROR_FILEOPEN);
        }
        FileChan c = new FileChan(pcm);
        c.flags = flags;
        c.floatOut = (flags & BASS_SAMPLE_FLOAT) != 0;
        c.decode = (flags & BASS_STREAM_DECODE) != 0;
        return register(c);
    }

    public static synchronized boolean BASS_StreamFree(int handle) {
        Chan c = CHANNELS.remove(handle);
        if (c == null) {
            error(BASS_ERROR_HANDLE);
            return false;
        }
        c.stopClock();
        c.state = Chan.STOPPED;
        if (c.encoder != null) {
            ENCODERS.remove(c.encoder.handle);
            c.encoder.stop();
        }
        for (Fx f : c.fx) EFFECTS.remove(f.handle);
        if (c.freeWith != null) BASS_StreamFree(c.freeWith.handle);
        ok();
        return true;
    }

    public static boolean BASS_ChannelPlay(int handle, boolean restart) {
        Chan c = chan(handle);
        if (c == null) return false;
        if (c.decode) {
            error(BASS_ERROR_DECODE);
            return false;
        }
        if (restart) {
            c.seek(0);
            c.setPlayPosition(0);
            if (c.state == Chan.PLAYING) c.state = Chan.PAUSED;
        }
        c.startPlaying();
        ok();
        return true;
    }

    public static boolean BASS_ChannelPause(int handle) {
        Chan c = chan(handle);
        if (c == null) return false;
        if (c.state != Chan.PLAYING) {
            error(BASS_ERROR_NOPLAY);
            return false;
        }
        c.pausePlaying();
        c.stopClock();
        ok();
        return true;
    }

    public static boolean BASS_ChannelStop(int handle) {
        Chan c = chan(handle);
        if (c == null) return false;
        if (c.state == Chan.PLAYING) c.pausePlaying();
        c.state = Chan.STOPPED;
        c.stopClock();
        ok();
        return true;
    }

    public static int BASS_ChannelIsActive(int handle) {
        Chan c = chan(handle);
        if (c == null) return BASS_ACTIVE_STOPPED;
        if (c.decode) {
            long len = c.lengthFrames();
            return len >= 0 && c.position() >= len ? BASS_ACTIVE_STOPPED : BASS_ACTIVE_PLAYING;
        }
        c.playPosition();
        return c.state;
    }

    public static long BASS_ChannelFlags(int handle, int flags, int mask) {
        Chan c = chan(handle);
        if (c == null) return -1;
        c.flags = (flags & mask) | (c.flags & ~mask);
        return c.flags;
    }

    public static long BASS_ChannelGetLength(int handle, int mode) {
        Chan c = chan(handle);
        if (c == null) return -1;
        long len = c.lengthFrames();
        if (len < 0) {
            error(BASS_ERROR_NOTAVAIL);
            return -1;
        }
        return len * c.bytesPerFrame();
    }

    /**
     * The mode is ignored and the result is always in bytes, unlike BASS, which also accepts other
     * position modes.
     */
    public static long BASS_ChannelGetPosition(int handle, int mode) {
        Chan c = chan(handle);
        if (c == null) return -1;
        return c.currentPosition() * c.bytesPerFrame();
    }

    public static boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
        Chan c = chan(handle);
        if (c == null) return false;
        long frame = pos / c.bytesPerFrame();
        if ((mode & BASS_POS_END) != 0) {
            if (!(c instanceof FileChan) || frame < 0 || frame > ((FileChan) c).frames) {
                error(BASS_ERROR_POSITION);
                return false;
            }
            ((FileChan) c).end = frame;
            return true;
        }
        if (!c.seek(frame)) {
            error(BASS_ERROR_POSITION);
            return false;
        }
        c.setPlayPosition(frame);
        ok();
        return true;
    }

    public static double BASS_ChannelBytes2Seconds(int handle, long pos) {
        Chan c = chan(handle);
        if (c == null || pos < 0) return -1;
        return (double) (pos / c.bytesPerFrame()) / c.freq;
    }

    public static long BASS_ChannelSeconds2Bytes(int handle, double pos) {
        Chan c = chan(handle);
        if (c == null) return -1;
        return Math.round(pos * c.freq) * c.bytesPerFrame();
    }

    /**
     * Any attribute number other than tempo or reverse on the wrong channel type is stored without
     * a check, unlike BASS, which refuses unknown attributes.
     */
    public static boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
        Chan c = chan(handle);
        if (c == null) return false;
        boolean tempo = attrib == BASS_FX.BASS_ATTRIB_TEMPO || attrib == BASS_FX.BASS_ATTRIB_TEMPO_PITCH;
        if ((tempo && !(c instanceof TempoChan))
                || (attrib == BASS_FX.BASS_ATTRIB_REVERSE_DIR && !(c instanceof ReverseChan))) {
            error(BASS_ERROR_ILLTYPE);
            return false;
        }
        long pos = c.clocked ? c.playPosition() : 0;
        c.attribs.put(attrib, value);
        // the clock runs at the new speed from here on
        if (c.clocked) c.setPlayPosition(pos);
        if (c instanceof ReverseChan) ((ReverseChan) c).directionChanged();
        return true;
    }

    public static boolean BASS_ChannelGetAttribute(int handle, int attrib, FloatValue value) {
        Chan c = chan(handle);
        if (c == null) return false;
        Float v = c.attribs.get(attrib);
        if (v == null) {
            if (attrib == BASS_ATTRIB_FREQ) v = (float) c.freq;
            else if (attrib == BASS_ATTRIB_VOL) v = 1f;
            else if (attrib == BASS_FX.BASS_ATTRIB_TEMPO || attrib == BASS_FX.BASS_ATTRIB_TEMPO_PITCH) v = 0f;
            else {
                error(BASS_ERROR_ILLTYPE);
                return false;
            }
        }
        value.value = v;
        return true;
    }

    /**
     * Only END syncs are accepted and param is ignored, unlike BASS, which supports many sync
     * types.
     */
    public static int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) {
        Chan c = chan(handle);
        if (c == null) return 0;
        if ((type & 0xffffff) != BASS_SYNC_END) return error(BASS_ERROR_ILLTYPE);
        Chan.Sync s = new Chan.Sync();
        s.handle = newHandle();
        s.type = type;
        s.proc = proc;
        s.user = user;
        c.syncs.add(s);
        return s.handle;
    }

    public static boolean BASS_ChannelRemoveSync(int handle, int sync) {
        Chan c = chan(handle);
        if (c == null) return false;
        for (Chan.Sync s : c.syncs) {
            if (s.handle == sync) {
                c.syncs.remove(s);
                return true;
            }
        }
        error(BASS_ERROR_HANDLE);
        return false;
    }

    /** Decodes length bytes into buffer (the channel's format, little-endian); -1 at the end. */
    public static int BASS_ChannelGetData(int handle, ByteBuffer buffer, int length) {
        Chan c = chan(handle);
        if (c == null) return -1;
        if (!c.decode) {
            error(BASS_ERROR_NOTAVAIL);
            return -1;
        }
        int bpf = c.bytesPerFrame();
        int frames = Math.min(length, buffer.capacity()) / bpf;
        float[] f = new float[frames * c.chans];
        int got = c.read(f, frames);
        if (got == 0) {
            error(BASS_ERROR_ENDED);
            return -1;
        }
        ByteBuffer out = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        out.clear();
        for (int i = 0; i < got * c.chans; i++) {
            if (c.floatOut) out.putFloat(f[i]);
            else out.putShort(Encoder.toShort(f[i]));
        }
        return got * bpf;
    }

    /** RMS (or peak) level of the next length seconds, per channel; on a decoding channel the data is used up. */
    public static boolean BASS_ChannelGetLevelEx(int handle, float[] levels, float length, int flags) {
        Chan c = chan(handle);
        if (c == null) return false;
        if (!c.decode) {
            error(BASS_ERROR_NOTAVAIL);
            return false;
        }
        int frames = Math.max(1, Math.round(length * c.freq));
        float[] f = new float[frames * c.chans];
        int got = c.read(f, frames);
        if (got == 0) {
            error(BASS_ERROR_ENDED);
            return false;
        }
        boolean rms = (flags & BASS_LEVEL_RMS) != 0;
        int outs = (flags & BASS_LEVEL_MONO) != 0 ? 1 : (flags & BASS_LEVEL_STEREO) != 0 ? 2 : c.chans;
        for (int o = 0; o < outs && o < levels.length; o++) {
            double acc = 0;
            int n = 0;
            for (int i = 0; i < got; i++) {
                for (int ch = 0; ch < c.chans; ch++) {
                    if (outs == 1 || (c.chans == 1) || ch % outs == o) {
                        float v = f[i * c.chans + ch];
                        acc = rms ? acc + v * v : Math.max(acc, Math.abs(v));
                        n++;
                    }
                }
            }
            levels[o] = (float) (rms ? Math.sqrt(acc / Math.max(1, n)) : acc);
        }
        return true;
    }

    /**
     * The priority is ignored and only volume and DAMP effects can be set, unlike BASS, which also
     * sets DX8 effects.
     */
    public static int BASS_ChannelSetFX(int handle, int type, int priority) {
        Chan c = chan(handle);
        if (c == null) return 0;
        if (type != BASS_FX_VOLUME && type != BASS_FX.BASS_FX_BFX_DAMP) return error(BASS_ERROR_ILLTYPE);
        Fx f = new Fx(newHandle(), type, c);
        c.fx.add(f);
        synchronized (BASS.class) {
            EFFECTS.put(f.handle, f);
        }
        return f.handle;
    }

    public static boolean BASS_FXGetParameters(int handle, Object params) {
        Fx f;
        synchronized (BASS.class) {
            f = EFFECTS.get(handle);
        }
        if (f == null) {
            error(BASS_ERROR_HANDLE);
            return false;
        }
        if (!f.get(params)) {
            error(BASS_ERROR_ILLPARAM);
            return false;
        }
        ok();
        return true;
    }

    public static boolean BASS_FXSetParameters(int handle, Object params) {
        Fx f;
        synchronized (BASS.class) {
            f = EFFECTS.get(handle);
        }
        if (f == null) {
            error(BASS_ERROR_HANDLE);
            return false;
        }
        if (!f.set(params)) {
            error(BASS_ERROR_ILLPARAM);
            return false;
        }
        ok();
        return true;
    }
}
