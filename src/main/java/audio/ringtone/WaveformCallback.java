/*
 * Receives the full list of level values once collection finishes.
 */
package audio.ringtone;

import java.util.ArrayList;

public interface WaveformCallback {
    void onLevelsReady(ArrayList listValue);
}
