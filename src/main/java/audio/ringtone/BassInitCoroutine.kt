package audio.ringtone

import audio.BassHelper
import com.un4seen.bass.BASS
import com.un4seen.bass.BASS_FX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the first call creates the shared BASS state.
 */
suspend fun bassInitCoroutine(url: String, mode: Int, listener: WaveformCallback) {
    // Initialise BASS on the default device only once.
    if (!BassHelper.enabled) {
        // The flag holds the init result, so a failed init is retried on the next call.
        BassHelper.enabled = BASS.BASS_Init(-1, 44100, 0)
        BASS.BASS_GetVersion()
        BASS_FX.BASS_FX_GetVersion()
    }

    // The collector runs on the IO dispatcher, off the caller's thread.
    withContext(Dispatchers.IO) {
        WaveformCollector(url, mode, listener, null).invoke(this, null)
    }
}
