package util;

/**
 * What the recycle-bin player answers to: the headset or a call taking the audio away, and the
 * end of a delete or a restore of the file it plays.
 */
public interface PlayerCallback {
    void onHeadsetUnplugged();

    void onPlaybackInterrupted();

    void onDeleted();

    void onRestored();
}
