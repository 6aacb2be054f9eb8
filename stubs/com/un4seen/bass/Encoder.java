/*
 * Stand-in for the BASSenc add-ons (not served): an encoder set on a channel. It takes the channel's data as it
 * is read (BASS_ChannelGetData) and writes a file: WAV itself (BASS_ENCODE_PCM: the channel's own format, 16-bit
 * PCM or 32-bit float), MP3 through the jump3r library's LAME encoder (de.sciss:jump3r). Stopping it (or
 * freeing its channel) finishes the file.
 */
package com.un4seen.bass;

import java.io.IOException;
import java.io.RandomAccessFile;

abstract class Encoder {
    int handle;
    Chan chan;
    boolean closed;

    abstract void write(float[] buf, int frames);

    abstract void finish() throws IOException;

    void stop() {
        if (closed) return;
        closed = true;
        try {
            finish();
        } catch (IOException e) {
            BASS.error(BASS.BASS_ERROR_FILEOPEN);
        }
        if (chan != null && chan.encoder == this) chan.encoder = null;
    }

    static short toShort(float v) {
        float s = v * 32768f;
        if (s > 32767f) s = 32767f;
        if (s < -32768f) s = -32768f;
        return (short) Math.round(s);
    }

    static final class Wav extends Encoder {
        final RandomAccessFile out;
        final boolean isFloat;
        final int chans, freq;
        long dataBytes;
        byte[] tmp = new byte[0];

        Wav(String path, Chan chan) throws IOException {
            this.chan = chan;
            this.isFloat = chan.floatOut;
            this.chans = chan.chans;
            this.freq = chan.freq;
            out = new RandomAccessFile(path, "rw");
            out.setLength(0);
            out.write(new byte[44]);
        }

        @Override
        void write(float[] buf, int frames) {
            int n = frames * chans;
            int size = n * (isFloat ? 4 : 2);
            if (tmp.length < size) tmp = new byte[size];
            int k = 0;
            for (int i = 0; i < n; i++) {
                int v = isFloat ? Float.floatToIntBits(buf[i]) : toShort(buf[i]);
                tmp[k++] = (byte) v;
                tmp[k++] = (byte) (v >> 8);
                if (isFloat) {
                    tmp[k++] = (byte) (v >> 16);
                    tmp[k++] = (byte) (v >> 24);
                }
            }
            try {
                out.write(tmp, 0, size);
                dataBytes += size;
            } catch (IOException e) {
                BASS.error(BASS.BASS_ERROR_FILEOPEN);
            }
        }

        @Override
        void finish() throws IOException {
            int bytesPer = isFloat ? 4 : 2;
            java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            h.put(new byte[]{'R', 'I', 'F', 'F'}).putInt((int) (36 + dataBytes)).put(new byte[]{'W', 'A', 'V', 'E'});
            h.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) (isFloat ? 3 : 1)).putShort((short) chans)
                    .putInt(freq).putInt(freq * chans * bytesPer).putShort((short) (chans * bytesPer))
                    .putShort((short) (bytesPer * 8));
            h.put(new byte[]{'d', 'a', 't', 'a'}).putInt((int) dataBytes);
            out.seek(0);
            out.write(h.array());
            out.close();
        }
    }

    static final class Mp3 extends Encoder {
        final java.io.FileOutputStream out;
        final de.sciss.jump3r.lowlevel.LameEncoder lame;
        final int chans;
        final byte[] pcm;
        int pcmFill;
        final byte[] mp3;

        Mp3(String path, Chan chan) throws IOException {
            this.chan = chan;
            // LAME takes 1 or 2 channels of 16-bit PCM
            this.chans = Math.min(2, chan.chans);
            javax.sound.sampled.AudioFormat format =
                    new javax.sound.sampled.AudioFormat(chan.freq, 16, chans, true, false);
            // The MP3 is always 128 kbps at LAME's middle quality, mono or joint stereo according
            // to the channel count, with no way to pick other settings. BASSenc_MP3 instead takes
            // a LAME-style options string that sets the bitrate and mode.
            lame = new de.sciss.jump3r.lowlevel.LameEncoder(format, 128,
                    chans == 1 ? de.sciss.jump3r.lowlevel.LameEncoder.CHANNEL_MODE_MONO
                            : de.sciss.jump3r.lowlevel.LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                    de.sciss.jump3r.lowlevel.LameEncoder.QUALITY_MIDDLE, false);
            pcm = new byte[lame.getPCMBufferSize()];
            mp3 = new byte[lame.getMP3BufferSize()];
            out = new java.io.FileOutputStream(path);
        }

        @Override
        void write(float[] buf, int frames) {
            int src = chan.chans;
            for (int i = 0; i < frames; i++) {
                for (int c = 0; c < chans; c++) {
                    short v = toShort(buf[i * src + c]);
                    pcm[pcmFill++] = (byte) v;
                    pcm[pcmFill++] = (byte) (v >> 8);
                }
                if (pcmFill + chans * 2 > pcm.length) flush();
            }
        }

        private void flush() {
            if (pcmFill == 0) return;
            int n = lame.encodeBuffer(pcm, 0, pcmFill, mp3);
            pcmFill = 0;
            try {
                out.write(mp3, 0, n);
            } catch (IOException e) {
                BASS.error(BASS.BASS_ERROR_FILEOPEN);
            }
        }

        @Override
        void finish() throws IOException {
            flush();
            int n = lame.encodeFinish(mp3);
            if (n > 0) out.write(mp3, 0, n);
            lame.close();
            out.close();
        }
    }
}
