/*
 * Reacts to Android audio focus changes for the cutter screen's player by pausing, ducking or
 * resuming it. The single pausedByFocus flag remembers whether a focus loss stopped playback, so a
 * later focus gain restarts playback only in that case; otherwise a gain just restores full
 * volume. Ducking does not pause: it records the current play state in the flag and lowers the
 * stream volume to 0.2.
 */
package app.cutter;

import android.media.AudioManager;

import com.fenvaro.basscutter.main.CutterSavedFragment;
import com.un4seen.bass.BASS;

import audio.BassHelper;
import player.Player;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final CutterSavedFragment fragment;
    /**
     * Set when a focus loss paused playback, or on ducking to whether playback was running; the
     * gain branch reads it and clears it.
     */
    public boolean pausedByFocus;

    public AudioFocusHandler(CutterSavedFragment cutterSavedFragment) {
        this.fragment = cutterSavedFragment;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        CutterSavedFragment cutterSavedFragment = this.fragment;
        if (i != -3) {
            if (i != -2) {
                if (i != -1) {
                    if (i != 1) {
                        return;
                    }
                    // On gain, full volume is restored first to undo any duck; playback resumes
                    // only if nothing is playing and the flag says a loss paused it.
                    int i2 = cutterSavedFragment.player.streamHandle;
                    if (i2 != 0) {
                        BASS.BASS_ChannelSetAttribute(i2, 2, 1.0f);
                        BassHelper.logError("BASS_ChannelSetAttribute");
                    }
                    if (cutterSavedFragment.player.isPlaying(false) || !this.pausedByFocus) {
                        return;
                    }
                    cutterSavedFragment.startPlayback();
                    this.pausedByFocus = false;
                    return;
                }
                // Permanent loss: pause and remember it if playing; otherwise clear the flag so a
                // later gain does not start playback on its own.
                if (cutterSavedFragment.player.isPlaying(false)) {
                    this.pausedByFocus = true;
                    Player.pausePlayback(cutterSavedFragment.player);
                    return;
                } else {
                    this.pausedByFocus = false;
                    return;
                }
            }
            // A transient loss pauses playback and sets pausedByFocus so a later gain resumes it.
            if (cutterSavedFragment.player.isPlaying(false)) {
                this.pausedByFocus = true;
                Player.pausePlayback(cutterSavedFragment.player);
                return;
            }
            // When nothing is playing, the flag keeps whatever value an earlier event left.
            return;
        }
        // transient loss with ducking: lower the volume
        this.pausedByFocus = cutterSavedFragment.player.isPlaying(false);
        int i3 = cutterSavedFragment.player.streamHandle;
        if (i3 != 0) {
            BASS.BASS_ChannelSetAttribute(i3, 2, 0.2f);
            BassHelper.logError("BASS_ChannelSetAttribute");
        }
    }
}
