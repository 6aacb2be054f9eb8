/*
 * Converts seek-bar gestures from several screens into audio changes; mode picks the screen and
 * the type that dialog is cast to. Modes 0, 1 and 2 act while the user drags, setting pitch, tempo
 * or gain on the dialog's view model. Any other mode waits for the drag to end, then seeks the
 * CutterSavedFragment's player to the chosen point with BASS and restores the old position if the
 * seek fails. Tracking start, and tracking stop for modes 0 to 2, only validate the seek bar
 * argument.
 */
package cutter.listeners;

import androidx.fragment.app.DialogFragment;

import com.fenvaro.basscutter.dialog.CutterPitchDialogFragment;
import com.fenvaro.basscutter.dialog.CutterTempoDialogFragment;
import com.fenvaro.basscutter.dialog.CutterVolumeDialogFragment;
import com.fenvaro.basscutter.main.CutterSavedFragment;
import com.fenvaro.basscutter.view.CutterProgressView;
import com.un4seen.bass.BASS;
import player.Player;
import kotlin.jvm.internal.Intrinsics;
import app.view.CutterSeekListener;

public final class ToneSeekBarListener implements CutterSeekListener {
    public final int mode;
    /**
     * Must be the type the mode expects: the pitch, tempo or volume dialog, or CutterSavedFragment
     * for other modes. A mismatch throws ClassCastException when the bar is used.
     */
    public final DialogFragment dialog;

    public ToneSeekBarListener(DialogFragment dialogFragment, int i) {
        this.mode = i;
        this.dialog = dialogFragment;
    }

    @Override
    public final void onStartTrackingTouch(CutterProgressView seekBar) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override
    public final void onProgressChanged(CutterProgressView seekBar, int progress, boolean fromUser) {
        int mode = this.mode;
        DialogFragment dialog = this.dialog;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Changes made from code are ignored in modes 0 to 2; only user drags reach the
                // view model.
                if (fromUser) {
                    CutterPitchDialogFragment fragment = (CutterPitchDialogFragment) dialog;
                    // Progress 100 is neutral pitch, with 10 steps per unit: 130 gives 3.0 and 70
                    // gives -3.0.
                    fragment.getViewModel().setPitch(((float) (progress - 100)) / 10.0f);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                if (fromUser) {
                    CutterTempoDialogFragment fragment2 = (CutterTempoDialogFragment) dialog;
                    // Progress 50 is neutral tempo: 80 gives 30.0 and 20 gives -30.0.
                    fragment2.getViewModel().setTempo(((float) progress) - 50.0f);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                if (fromUser) {
                    CutterVolumeDialogFragment fragment3 = (CutterVolumeDialogFragment) dialog;
                    // Gain is progress over 100: 100 gives 1.0 and 150 gives 1.5.
                    fragment3.getViewModel().setGain(((float) progress) / 100.0f);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // The saved-player mode does nothing while dragging; it seeks only when the drag
                // stops.
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(CutterProgressView seekBar) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                CutterSavedFragment cutterSavedFragment = (CutterSavedFragment) this.dialog;
                Player player = cutterSavedFragment.player;
                // Bar progress is a percentage of the file's length (player.progress, in seconds).
                int progress = seekBar.getProgress();
                int i = player.streamHandle;
                // Without an open stream (handle 0) no seek is made, but the progress update is
                // still scheduled.
                if (i != 0) {
                    double d;
                    if (i == 0) {
                        d = 0.0d;
                    } else {
                        // The current position is rounded to whole milliseconds, so 12.3456 s
                        // gives 12346; d2 keeps it in seconds as the fallback target.
                        d = (double) ((int) Math.round(BASS.BASS_ChannelBytes2Seconds(i, BASS.BASS_ChannelGetPosition(i, 0)) * 1000.0d));
                    }
                    double d2 = d / 1000.0d;
                    // The target in seconds is clamped to at least 0 and at most player.progress
                    // minus 0.1. For example, 100 with progress 90.0 gives 89.9.
                    double min = Math.min(Math.max(((double) progress) / 100.0d * player.progress, 0.0d), player.progress - 0.1d);
                    int i2 = player.streamHandle;
                    // For example, a bar at 50 with player.progress 90.0 seeks to 45.0 seconds,
                    // converted to a byte offset for the stream.
                    BASS.BASS_ChannelSetPosition(i2, BASS.BASS_ChannelSeconds2Bytes(i2, min), 0);
                    // BASS_ErrorGetCode reports on the most recent BASS call in this thread, so it
                    // must be read straight after the seek.
                    if (BASS.BASS_ErrorGetCode() == 0) {
                        int i3 = 3;
                        // The play state is reapplied after the seek, picked from whether the
                        // player is still playing.
                        player.setPlayState(player.isPlaying(false) ? 2 : i3, true);
                    } else {
                        // Seeking failed, so return to the previous position
                        int i4 = player.streamHandle;
                        BASS.BASS_ChannelSetPosition(i4, BASS.BASS_ChannelSeconds2Bytes(i4, d2), 0);
                        int i5 = 3;
                        player.setPlayState(player.isPlaying(false) ? 2 : i5, true);
                    }
                }
                // Runs whether or not a seek happened.
                cutterSavedFragment.scheduleProgressUpdate();
                return;
        }
    }
}
