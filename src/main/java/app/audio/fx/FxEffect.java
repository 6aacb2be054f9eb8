/*
 * Base for effects placed on a BASS channel. A subclass passes in a parameter object, then calls
 * applyFx to attach the matching effect type to a channel. The handle it gets back is used for
 * every later read and write of the parameters.
 */
package app.audio.fx;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

import audio.BassHelper;

public abstract class FxEffect {
    /**
     * The same object is reused for every get and set of the parameters, so subclasses edit this
     * object in place.
     */
    public final Object params;

    /**
     * Stays 0 until applyFx runs, and is replaced if applyFx is called again.
     */
    public int handle;

    public FxEffect(Object fxParams) {
        this.params = fxParams;
    }

    /**
     * A parameter class not in the chain falls through to type 0; the last argument, 0, is the
     * priority.
     */
    public final void applyFx(int channel) {
        // The effect type is chosen from the class of the parameter object.
        handle = BASS.BASS_ChannelSetFX(channel, 
            params instanceof BASS_FX.BASS_BFX_PEAKEQ ? 65540 :
            params instanceof BASS_FX.BASS_BFX_AUTOWAH ? 65545 :
            params instanceof BASS_FX.BASS_BFX_PHASER ? 65547 :
            params instanceof BASS_FX.BASS_BFX_CHORUS ? 65549 :
            params instanceof BASS_FX.BASS_BFX_ECHO4 ? 65556 :
            params instanceof BASS_FX.BASS_BFX_APF ? 65550 :
            params instanceof BASS_FX.BASS_BFX_DAMP ? 65544 :
            params instanceof BASS_FX.BASS_BFX_DISTORTION ? 65552 :
            params instanceof BASS_FX.BASS_BFX_FREEVERB ? 65558 :
            params instanceof BASS_FX.BASS_BFX_BQF ? 65555 :
            params instanceof BASS.BASS_DX8_PARAMEQ ? 7 :
            params instanceof BASS.BASS_DX8_REVERB ? 8 :
            params instanceof BASS_FX.BASS_BFX_ROTATE ? 65536 :
            params instanceof BASS.BASS_FX_VOLUME_PARAM ? 9 : 0, 0);

        // Checked right after the attach call, under that call's name.
        BassHelper.logError("BASS_ChannelSetFX");
    }
}
