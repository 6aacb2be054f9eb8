/*
 * Holds one audio-focus listener in a static field. requestAudioFocus replaces that listener and
 * asks for lasting music focus; releaseAudioFocus hands the same listener back to abandon the
 * focus and then clears it. finishAudioSession broadcasts a pause command to other music players.
 */
package media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Audio-focus helpers of the players. A player that loses the focus is told through
 * PlaybackEventListener.onPlaybackStopped.
 */
public final class FileUtils {
    public static final String[] STORAGE_PERMISSIONS = utils.FileUtils.STORAGE_PERMISSIONS;
    public static AudioManager.OnAudioFocusChangeListener focusListener;

    private FileUtils() {
    }

    public static void requestAudioFocus(Activity activity) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // A permanent or transient loss stops the activity's playback if the activity implements
        // PlaybackEventListener; any other focus change is ignored.
        focusListener = change -> {
            if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (activity instanceof PlaybackEventListener) {
                    ((PlaybackEventListener) activity).onPlaybackStopped();
                }
            }
        };
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public static void releaseAudioFocus(Activity activity) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // With no stored listener, because focus was never requested or was already released,
        // there is nothing to abandon.
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
            focusListener = null;
        }
    }

    /** Asks other music players to pause while this one plays. */
    public static void finishAudioSession(Activity activity) {
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        activity.sendBroadcast(intent);
    }
}
