package media;

/** A player that must stop when something else takes the audio (focus loss, a call). */
public interface PlaybackEventListener {
    void onPlaybackStopped();

    void onCallStateChanged();
}
