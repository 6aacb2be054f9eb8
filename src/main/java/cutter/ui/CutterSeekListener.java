/*
 * Handles the end of a seek gesture on the cutter screen: it starts playback from the position
 * reached, then clears the selected state of both the start and end position views.
 */
package cutter.ui;

import com.fenvaro.basscutter.CutterActivity;

import databinding.ActivityBassCutterBinding;

import kotlin.jvm.internal.Intrinsics;


public final class CutterSeekListener {
    public final CutterActivity activity;

    public CutterSeekListener(CutterActivity cutterActivity) {
        this.activity = cutterActivity;
    }

    public final void onSeekStopped(int i) {
        int flag = CutterActivity.DEFAULT_FLAG;
        CutterActivity cutterActivity = this.activity;
        // Playback starts before any view is touched, so a missing binding throws only after play
        // has already been called.
        cutterActivity.getViewModel().play(i);
        ActivityBassCutterBinding cutterBinding = cutterActivity.binding;
        if (cutterBinding != null) {
            cutterBinding.startPositionView.setSelected(false);
            ActivityBassCutterBinding cutterBinding2 = cutterActivity.binding;
            if (cutterBinding2 != null) {
                cutterBinding2.endPositionView.setSelected(false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
