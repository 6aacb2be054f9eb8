/*
 * Attaches a BASS_FX damp effect to the given channel and sets its parameters to fixed starting
 * values right after attaching.
 */
package app.audio.fx;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

public final class DampEffect extends FxEffect {

    public DampEffect(int channel) {
        super(new BASS_FX.BASS_BFX_DAMP());
        applyFx(channel);

        // This read needs the handle that applyFx just stored, so it must come after that call;
        // the values are then edited and written back.
        BASS.BASS_FXGetParameters(handle, params);
        BASS_FX.BASS_BFX_DAMP dsp = (BASS_FX.BASS_BFX_DAMP) params;
        dsp.fGain = 1.0f;
        dsp.fTarget = 0.001f;
        dsp.fQuiet = 0.0f;
        dsp.fRate = 0.0f;
        dsp.fDelay = 0.0f;
        dsp.lChannel = -1;
        BASS.BASS_FXSetParameters(handle, dsp);
    }
}
