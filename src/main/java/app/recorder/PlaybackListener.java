/*
 * Receives a changed playback speed and a changed playing state.
 */
package app.recorder;

public interface PlaybackListener {
    void onSpeedChanged(float speed);

    void onPlayStateChanged(boolean playing);
}
