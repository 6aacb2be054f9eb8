/*
 * Coroutine body that turns an audio file into a list of level values and hands the list to a
 * WaveformCallback. It opens a BASS stream for the path and keeps the handle in the static field
 * com.bumptech.glide.d_2.a. Every later call in the loop reads the handle from that field. The
 * stream is read in fixed-size chunks, with one clamped level taken per chunk. When reading stops,
 * the callback gets the whole list, the stream is freed and the field is reset to 0.
 */
package audio.ringtone;

import com.un4seen.bass.BASS;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class WaveformCollector  extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final int samplesPerBucket;
    public final WaveformCallback callback;

    public WaveformCollector(final String path, final int samplesPerBucket, final WaveformCallback callback, final Continuation completion) {
        super(2, completion);
        this.path = path;
        this.samplesPerBucket = samplesPerBucket;
        this.callback = callback;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Ignores the scope argument and copies path, bucket setting and callback into a fresh
        // instance bound to the new continuation.
        return new WaveformCollector(path, samplesPerBucket, callback, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((WaveformCollector)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final int c = BASS.BASS_StreamCreateFile(this.path, 0L,0L, 2228224);
        com.bumptech.glide.d_2.a = c;
        final long bass_ChannelGetLength = BASS.BASS_ChannelGetLength(c, 0);
        final Unit instance = Unit.INSTANCE;
        // A zero or failed length returns at once, and the callback is never called.
        if (bass_ChannelGetLength <= 0L) {
            return instance;
        }
        final ArrayList<Float> list = new ArrayList<Float>();
        // Chunk size in bytes is total length divided by samplesPerBucket. A 1,000,000-byte stream
        // with samplesPerBucket 500 gives 2,000-byte chunks and about 500 levels. samplesPerBucket
        // must be nonzero or the long division throws.
        final ByteBuffer allocate = ByteBuffer.allocate((int)(bass_ChannelGetLength / this.samplesPerBucket));
        while (true) {
            final int bass_ChannelGetData = BASS.BASS_ChannelGetData(com.bumptech.glide.d_2.a, allocate, allocate.limit());
            final WaveformCallback callback = this.callback;
            // BASS_ChannelGetData returns -1 on error or at the end of the stream, and that is the
            // only exit from the loop.
            if (bass_ChannelGetData == -1) {
                break;
            }
            final float[] array = { 0.0f, 0.0f };
            // Reads the level over 0.01 seconds at the current position; only the first element is
            // kept, clamped into 0 to 1.
            BASS.BASS_ChannelGetLevelEx(com.bumptech.glide.d_2.a, array, 0.01f, 6);
            array[0] = Math.max(array[0], 0.0f);
            final float a = Math.min(array[0], 1.0f);
            final float[] a2 = { a };
            list.add(a2[0]);
            BASS.BASS_ChannelGetPosition(com.bumptech.glide.d_2.a, BASS.BASS_POS_BYTE);
            callback.getClass();
        }
        final WaveformCallback callback2 = this.callback;
        callback2.onLevelsReady(list);
        // Frees the stream only if the shared handle is still nonzero, then zeroes it.
        final int a3 = com.bumptech.glide.d_2.a;
        if (a3 != 0) {
            BASS.BASS_StreamFree(a3);
            com.bumptech.glide.d_2.a = 0;
        }
        return instance;
    }

}
