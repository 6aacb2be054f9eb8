/*
 * Stand-in for the BASS audio library (not served): reads the files the cutter opens into float samples.
 * WAV (PCM 8/16/24/32-bit, IEEE float 32/64-bit, also in WAVE_FORMAT_EXTENSIBLE) is read here; MP3 (MPEG
 * layer I/II/III) is decoded with the jump3r library (de.sciss:jump3r, a Java port of LAME/mpg123).
 * Other formats (AMR, 3GPP/AAC, OGG) are not decoded: opening them fails with BASS_ERROR_FILEFORM.
 */
package com.un4seen.bass;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

final class AudioDecoder {
    static final class Pcm {
        float[] samples;
        int freq;
        int chans;
    }

    static final class FormatException extends IOException {
        FormatException(String m) {
            super(m);
        }
    }

    private AudioDecoder() {
    }

    /**
     * Decodes the whole file into memory at once, where BASS decodes a stream as it is read.
     */
    static Pcm decode(String path) throws IOException {
        File file = new File(path);
        byte[] head = new byte[12];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            if (in.read(head) < 4) throw new FormatException("empty");
        }
        if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F' && head[8] == 'W') {
            return readWav(Files.readAllBytes(file.toPath()));
        }
        if ((head[0] == 'I' && head[1] == 'D' && head[2] == '3') || ((head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0)) {
            return readMp3(path);
        }
        throw new FormatException("unsupported format");
    }

    static Pcm readWav(byte[] data) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        b.position(12);
        int format = 0, chans = 0, freq = 0, bits = 0;
        while (b.remaining() >= 8) {
            int id = b.getInt();
            int size = b.getInt();
            int start = b.position();
            if (id == 0x20746d66) { // "fmt "
                format = b.getShort() & 0xffff;
                chans = b.getShort() & 0xffff;
                freq = b.getInt();
                b.getInt();
                b.getShort();
                bits = b.getShort() & 0xffff;
                if (format == 0xfffe && size >= 40) {
                    b.position(start + 24);
                    format = b.getShort() & 0xffff;
                }
            } else if (id == 0x61746164) { // "data"
                if (chans == 0) throw new FormatException("no fmt chunk");
                int bytesPer = bits / 8;
                int len = Math.min(size < 0 ? Integer.MAX_VALUE : size, data.length - start);
                int count = len / bytesPer;
                count -= count % chans;
                float[] out = new float[count];
                b.position(start);
                for (int i = 0; i < count; i++) {
                    if (format == 3) {
                        out[i] = bits == 64 ? (float) b.getDouble() : b.getFloat();
                    } else if (format == 1) {
                        switch (bits) {
                            case 8:
                                out[i] = ((b.get() & 0xff) - 128) / 128f;
                                break;
                            case 16:
                                out[i] = b.getShort() / 32768f;
                                break;
                            case 24: {
                                int v = (b.get() & 0xff) | ((b.get() & 0xff) << 8) | (b.get() << 16);
                                out[i] = v / 8388608f;
                                break;
                            }
                            case 32:
                                out[i] = b.getInt() / 2147483648f;
                                break;
                            default:
                                throw new FormatException("bits " + bits);
                        }
                    } else {
                        throw new FormatException("wav format " + format);
                    }
                }
                Pcm pcm = new Pcm();
                pcm.samples = out;
                pcm.freq = freq;
                pcm.chans = chans;
                return pcm;
            }
            b.position(Math.min(data.length, start + size + (size & 1)));
        }
        throw new FormatException("no data chunk");
    }

    static Pcm readMp3(String path) throws IOException {
        de.sciss.jump3r.lowlevel.LameDecoder dec;
        try {
            dec = new de.sciss.jump3r.lowlevel.LameDecoder(path);
        } catch (RuntimeException e) {
            throw new FormatException("mp3: " + e);
        }
        try {
            int chans = flag(dec, "num_channels");
            int freq = flag(dec, "in_samplerate");
            if (chans <= 0 || freq <= 0) throw new FormatException("mp3 header");
            // decode() leaves each frame's samples in the decoder's own buffer (one array per channel) and
            // adds their count to wavsize
            ByteBuffer unused = ByteBuffer.allocate(1152 * 2 * 2);
            java.util.ArrayList<short[][]> parts = new java.util.ArrayList<>();
            java.util.ArrayList<Integer> counts = new java.util.ArrayList<>();
            int total = 0;
            while (true) {
                int before = field(dec, "wavsize");
                try {
                    dec.decode(unused, false);
                } catch (RuntimeException e) {
                    break;
                }
                int n = field(dec, "wavsize") - before;
                if (n <= 0) break;
                short[][] buf = (short[][]) object(dec, "buffer");
                short[][] copy = new short[chans][];
                for (int c = 0; c < chans; c++) copy[c] = java.util.Arrays.copyOf(buf[c], n);
                parts.add(copy);
                counts.add(n);
                total += n;
            }
            float[] out = new float[total * chans];
            int k = 0;
            for (int p = 0; p < parts.size(); p++) {
                short[][] part = parts.get(p);
                for (int i = 0; i < counts.get(p); i++) {
                    for (int c = 0; c < chans; c++) out[k++] = part[c][i] / 32768f;
                }
            }
            Pcm pcm = new Pcm();
            pcm.samples = out;
            pcm.freq = freq;
            pcm.chans = chans;
            return pcm;
        } finally {
            try {
                dec.close();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** The decoder keeps the stream's format in its private LAME flags, and its output in private fields. */
    private static int flag(Object dec, String name) throws FormatException {
        Object gfp = object(dec, "gfp");
        try {
            Field v = gfp.getClass().getDeclaredField(name);
            v.setAccessible(true);
            return v.getInt(gfp);
        } catch (ReflectiveOperationException e) {
            throw new FormatException("mp3 decoder: " + e);
        }
    }

    private static Object object(Object dec, String name) throws FormatException {
        try {
            Field f = dec.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(dec);
        } catch (ReflectiveOperationException e) {
            throw new FormatException("mp3 decoder: " + e);
        }
    }

    private static int field(Object dec, String name) throws FormatException {
        return (Integer) object(dec, name);
    }
}
