/*
 * Fades a channel in and out through the BASS volume effect. fadeIn ramps from silence to full
 * volume and fadeOut from full volume to silence, each over a time taken from the public
 * millisecond fields.
 */
package app.audio.fx;

import com.un4seen.bass.BASS;

public final class VolumeFader extends FxEffect {

    /**
     * Both fields default to 0, which makes fadeIn and fadeOut do nothing until they are set.
     */
    public int fadeInMs;
    public int fadeOutMs;

    public VolumeFader(int channel) {
        super(new BASS.BASS_FX_VOLUME_PARAM());
        applyFx(channel);
    }

    public final void fadeIn() {
        if (fadeInMs > 0) {
            BASS.BASS_FXGetParameters(handle, params);
            BASS.BASS_FX_VOLUME_PARAM param = (BASS.BASS_FX_VOLUME_PARAM) params;
            param.fTarget = 1.0f;
            param.fCurrent = 0.0f;
            // Converts milliseconds to seconds: for example, 1500 becomes 1.5.
            param.fTime = fadeInMs / 1000.0f;
            BASS.BASS_FXSetParameters(handle, param);
        }
    }

    public final void fadeOut() {
        if (fadeOutMs > 0) {
            BASS.BASS_FXGetParameters(handle, params);
            BASS.BASS_FX_VOLUME_PARAM param = (BASS.BASS_FX_VOLUME_PARAM) params;
            param.fTarget = 0.0f;
            param.fCurrent = 1.0f;
            param.fTime = fadeOutMs / 1000.0f;
            BASS.BASS_FXSetParameters(handle, param);
        }
    }
}
