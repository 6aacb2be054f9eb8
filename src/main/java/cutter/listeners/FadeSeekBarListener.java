/*
 * Turns user drags on the fade dialog's seek bars into fade lengths. Mode 0 drives fade-in and any
 * other mode drives fade-out. Each user change is converted to milliseconds, written straight into
 * the view model's fadeController when one exists, and posted to a view-model value for observers.
 * Starting and stopping a drag only validate the seek bar argument.
 */
package cutter.listeners;

import app.audio.fx.VolumeFader;
import app.view.CutterSeekListener;
import com.fenvaro.basscutter.dialog.CutterFadeDialogFragment;
import com.fenvaro.basscutter.view.CutterProgressView;
import player2.PlayerViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class FadeSeekBarListener implements CutterSeekListener {
    /**
     * 0 writes fadeInMs and bufferState; any other value writes fadeOutMs and fadeDuration.
     */
    public final int mode;
    public final CutterFadeDialogFragment fragment;

    public FadeSeekBarListener(CutterFadeDialogFragment cutterFadeDialogFragment, int i) {
        this.mode = i;
        this.fragment = cutterFadeDialogFragment;
    }

    @Override
    public final void onStartTrackingTouch(CutterProgressView seekBar) {
        switch (mode) {
            case 0:
                // Throws NullPointerException for a null seek bar; nothing else happens on touch
                // start.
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
        CutterFadeDialogFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Only user-driven changes are stored; calls with fromUser false return without
                // touching the view model.
                if (fromUser) {
                    PlayerViewModel playerViewModel = fragment.getViewModel();
                    // Each step is 100 ms, clamped to 0..10000: progress 35 gives 3500, progress
                    // 120 gives 10000 and a negative progress gives 0.
                    int min = Math.min(Math.max(progress * 100, 0), 10000);
                    VolumeFader volumeFader = playerViewModel.fadeController;
                    // With no fadeController the length is still posted below, so observers see it
                    // even though no fader is updated.
                    if (volumeFader != null) {
                        volumeFader.fadeInMs = min;
                    }
                    playerViewModel.bufferState.setValue(min);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                if (fromUser) {
                    PlayerViewModel playerViewModel2 = fragment.getViewModel();
                    // Same 100 ms step and 0..10000 clamp as fade-in.
                    int min2 = Math.min(Math.max(progress * 100, 0), 10000);
                    VolumeFader volumeFader2 = playerViewModel2.fadeController;
                    if (volumeFader2 != null) {
                        volumeFader2.fadeOutMs = min2;
                    }
                    playerViewModel2.fadeDuration.setValue(min2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(CutterProgressView seekBar) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }
}
