/*
 * Updates one of two player screens from its seek bar, the screen chosen by kind. While the user
 * drags, each progress value is written into that screen's time text; when the drag ends, the
 * screen stores the position, clears its seeking flag, sets the waveform scale to the position
 * divided by 10 and moves the media player there. The progress animation restarts only if the
 * player is still playing.
 */
package androidx.preference;

import android.widget.SeekBar;

import com.bumptech.glide.e_2;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

/**
 * The app's own seek-bar listener the original build placed in this package. Kind 1: the player's
 * seek bar (ms); dragging shows the time, letting go moves the waveform and the player there.
 * Kind 2: the same for the recycle bin's player.
 */
public final class u_2 implements SeekBar.OnSeekBarChangeListener {
    public final Object owner;
    public final int kind;

    public u_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the text here; progress set by code is ignored, so playback
        // updates never reach this branch.
        if (kind == 1 && fromUser) {
            ((PlaySoundRecordActivity) owner).playTimeView.setText(e_2.u(progress));
        } else if (kind == 2 && fromUser) {
            ((RecycleBinPlaySoundRecordActivity) owner).playTimeText.setText(e_2.u(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (kind == 2) {
            RecycleBinPlaySoundRecordActivity bin = (RecycleBinPlaySoundRecordActivity) owner;
            bin.position = seekBar.getProgress();
            bin.isSeeking = false;
            // The cast binds before the division, so a position of 12345 gives a scale value of
            // 1234.
            bin.playSoundView.setDefaultScaleValue((int) bin.position / 10);
            if (bin.mMediaPlayer != null) {
                bin.mMediaPlayer.seekTo((int) bin.position);
                // A paused player only jumps to the new position and keeps its animation stopped.
                if (bin.mMediaPlayer.isPlaying()) {
                    bin.startProgressAnimation();
                }
            }
            return;
        }
        // Any kind other than 1 or 2 leaves the screen untouched.
        if (kind != 1) {
            return;
        }
        PlaySoundRecordActivity activity = (PlaySoundRecordActivity) owner;
        int position = seekBar.getProgress();
        activity.seekPosition = position;
        activity.markSeeking = false;
        activity.soundRecordView.setDefaultScaleValue(position / 10);
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.seekTo(position);
            if (activity.mediaPlayer.isPlaying()) {
                activity.startProgressAnimator();
            }
        }
    }
}
