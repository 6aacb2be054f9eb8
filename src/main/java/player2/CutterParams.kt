package player2

/**
 * What the export needs: the input file, the output file and its codec ("mp3", "wav", "ogg"), the range in ms
 * and whether it is kept (true) or removed (false), the track length in ms, and the edits: gain (1 = as is),
 * tempo (percent), pitch (semitones), fade-in and fade-out in ms.
 */
class CutterParams {
    @JvmField var inputPath: String? = null
    @JvmField var outputPath: String? = null
    @JvmField var keepSelection: Boolean = true
    @JvmField var durationMs: Int = 0
    @JvmField var startMs: Int = 0
    @JvmField var endMs: Int = 0
    @JvmField var gain: Float = 1f
    @JvmField var tempo: Float = 0f
    @JvmField var pitch: Float = 0f
    @JvmField var fadeInMs: Int = 0
    @JvmField var fadeOutMs: Int = 0
    @JvmField var codec: String = ""
}
