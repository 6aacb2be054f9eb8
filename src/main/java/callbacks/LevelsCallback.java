package callbacks;

import audio.ringtone.WaveformCallback;

/** The waveform callback (audio.ringtone.WaveformCallback) under the name the player's dispatcher uses. */
public interface LevelsCallback extends WaveformCallback {
}
