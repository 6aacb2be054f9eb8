/*
 * Exports an edited audio file. The input is opened as one or two segments that feed a decoding
 * mixer. A tempo stream over that mixer carries gain, tempo, pitch and fades, and an encoder
 * chosen by codec writes whatever is read from it. A read loop drains the tempo stream, turns the
 * bytes read into a percentage of the kept length and posts changes and completion on the main
 * thread.
 */
package player2

import audio.BassHelper
import app.audio.fx.DampEffect
import app.audio.fx.VolumeFader
import com.un4seen.bass.BASS
import com.un4seen.bass.BASS_FX
import com.un4seen.bass.BASSenc
import com.un4seen.bass.BASSenc_MP3
import com.un4seen.bass.BASSenc_OGG
import com.un4seen.bass.BASSmix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import export.AudioExportTask
import java.nio.ByteBuffer
import kotlin.math.roundToInt

class PlaybackCoroutine(
    private val session: AudioExportTask,
    private val callbacks: PlaybackCallbacks
) {
    suspend operator fun invoke() {
        // All segments feed this mixer, and the kept length below is converted to bytes on it, not
        // on the tempo stream.
        // DECODE | BASS_MIXER_END | FLOAT: the mixer ends with its sources (else the read loop below never
        // ends), and its bytes are in the tempo stream's float format, as the progress below counts them.
        val mixerHandle = BASSmix.BASS_Mixer_StreamCreate(44100, 2, 2162944)
        val sourceHandles = ArrayList<Int>()
        // The cast throws ClassCastException if the task's target is not CutterParams, and
        // inputPath and outputPath are asserted non-null below.
        val params = session.target as CutterParams

        val totalDurationBytes =
            if (params.keepSelection) {
                // Only the selected range is kept
                val channel = BassHelper.openSegment(
                    params.startMs,
                    params.endMs,
                    params.inputPath!!
                )
                BASSmix.BASS_Mixer_StreamAddChannel(mixerHandle, channel, 8192)
                sourceHandles.add(channel)

                // The kept length is converted to bytes on the mixer and is the total that
                // progress is measured against, e.g. start 5000 and end 12000 ms keep 7 s.
                val posSec = (params.endMs - params.startMs).toDouble() / 1000.0
                BASS.BASS_ChannelSeconds2Bytes(mixerHandle, posSec)
            } else {
                // The selected range is cut out: the part after it is appended right after the part before it
                val channel1 = BassHelper.openSegment(
                    0,
                    params.startMs,
                    params.inputPath!!
                )
                val channel2 = BassHelper.openSegment(
                    params.endMs,
                    params.durationMs,
                    params.inputPath!!
                )

                BASSmix.BASS_Mixer_StreamAddChannel(mixerHandle, channel1, 8192)
                sourceHandles.add(channel1)
                sourceHandles.add(channel2)
                // The second segment is delayed until the mixer position where the first one ends,
                // and a length of 0 leaves it unbounded. So start 10000 and end 25000 ms put the
                // audio from 25 s directly at 10 s of output.
                BASSmix.BASS_Mixer_StreamAddChannelEx(
                    mixerHandle,
                    channel2,
                    8192,
                    BASS.BASS_ChannelSeconds2Bytes(mixerHandle, params.startMs.toDouble() / 1000.0),
                    0
                )

                // The kept length is the duration minus the cut span: 60000 ms with 10000 to 25000
                // removed keeps 45 s.
                val posSec = (params.durationMs - (params.endMs - params.startMs)).toDouble() / 1000.0
                BASS.BASS_ChannelSeconds2Bytes(mixerHandle, posSec)
            }

        val tempoHandle = BASS_FX.BASS_FX_TempoCreate(mixerHandle, 2097408)
        val dampEffect = DampEffect(tempoHandle)
        // The damp effect's parameters are read, the gain is replaced and they are written back,
        // so its other parameters keep their values.
        BASS.BASS_FXGetParameters(dampEffect.handle, dampEffect.params)
        (dampEffect.params as BASS_FX.BASS_BFX_DAMP).fGain = params.gain
        BASS.BASS_FXSetParameters(dampEffect.handle, dampEffect.params)
        // Tempo and pitch are applied only when tempo stream creation succeeded.
        if (tempoHandle != 0) {
            BASS.BASS_ChannelSetAttribute(
                tempoHandle,
                65536,
                params.tempo
            )
        }
        if (tempoHandle != 0) {
            BASS.BASS_ChannelSetAttribute(
                tempoHandle,
                65537,
                params.pitch
            )
        }

        val volumeFader = VolumeFader(tempoHandle).apply {
            fadeInMs = params.fadeInMs
            fadeOutMs = params.fadeOutMs
        }
        volumeFader.fadeIn()
        val outputPath = params.outputPath!!
        var encoder = 0
        val formatLower = params.codec.lowercase()

        // Any codec other than wav, mp3 or ogg leaves encoder at 0 and takes the failure branch
        // below.
        when(formatLower) {
            "wav" -> {
                encoder =
                    BASSenc.BASS_Encode_Start(
                        tempoHandle,
                        outputPath,
                        64,
                        null,
                        null
                    )
            }

            "mp3" -> {
                encoder =
                    BASSenc_MP3.BASS_Encode_MP3_StartFile(
                        tempoHandle,
                        null,
                        0,
                        outputPath
                    )
            }

            "ogg" -> {
                encoder =
                    BASSenc_OGG.BASS_Encode_OGG_StartFile(
                        tempoHandle,
                        null,
                        0,
                        outputPath
                    )
            }
        }

        // A failed or unknown encoder frees the streams, and neither onProgress nor onComplete is
        // called.
        if (encoder == 0) {
            BASS.BASS_ErrorGetCode()
            freeStreams(tempoHandle, mixerHandle, sourceHandles)
        } else {
            // Tempo is treated as a percent change: 20 gives a ratio of 1.2, so each output byte
            // counts as 1.2 bytes of the kept length.
            val tempoRatio = (100.0f + params.tempo) / 100.0f
            // This is the fade-out span in bytes: in the 44100 Hz stereo float format, 2000 ms is
            // 705600 bytes.
            val loopBytes = BASS.BASS_ChannelSeconds2Bytes(tempoHandle, params.fadeOutMs.toDouble() / 1000.0)
            val totalBytes = totalDurationBytes
            var currentChunk = 0
            var previousChunk = 0
            val readBuffer = ByteBuffer.allocate(1024)
            var bytePosition = 0
            var loopsRemaining = 1

            // Each call pulls the next processed block, which also feeds the encoder. The loop
            // stops when the call returns 0 or less, at the end of the stream or on an error.
            while ((BASS.BASS_ChannelGetData(
                    tempoHandle,
                    readBuffer,
                    readBuffer.limit()
                ).also { currentChunk = it }) > 0
            ) {
                // At ratio 1.2, a 1024-byte read adds 1228, so a total of 3528000 bytes is reached
                // after about 2873 reads.
                bytePosition = ((currentChunk * tempoRatio).toInt()) + bytePosition
                val progressPct =
                    ((bytePosition * 1.0f) / totalBytes * 100f).roundToInt()
                // The cap is needed because the scaled count can pass totalBytes.
                val progress = (if (progressPct > 100) 100 else progressPct)
                // The position never decreases and previousChunk starts at 0, so at most 100
                // updates reach the main thread.
                if (previousChunk != progress) {
                    previousChunk = progress
                    withContext(Dispatchers.Main) {
                        callbacks.onProgress(previousChunk)
                    }
                }

                // Start the fade-out once the remaining output fits into the fade-out span
                if (bytePosition >= totalBytes - loopBytes * tempoRatio && loopsRemaining != 0) {
                    volumeFader.fadeOut()
                    loopsRemaining = 0
                }
            }

            freeStreams(tempoHandle, mixerHandle, sourceHandles)
            BASSenc.BASS_Encode_Stop(encoder)

            withContext(Dispatchers.Main) {
                callbacks.onComplete()
            }
        }
    }

    /**
     * Frees the tempo stream, then the mixer, then every source segment, on both the failure and
     * the success path.
     */
    private fun freeStreams(tempoHandle: Int, mixerHandle: Int, sources: List<Int>) {
        BASS.BASS_StreamFree(tempoHandle)
        BASS.BASS_StreamFree(mixerHandle)
        sources.forEach { BASS.BASS_StreamFree(it) }
    }
}
