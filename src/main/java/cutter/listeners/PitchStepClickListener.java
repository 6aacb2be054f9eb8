/*
 * Handles the pitch dialog's buttons: action 0 closes it, 1 lowers the view model's pitch by 0.1,
 * and any other value raises it by 0.1.
 */
package cutter.listeners;

import android.view.View;

import com.fenvaro.basscutter.dialog.CutterPitchDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PitchStepClickListener implements View.OnClickListener {
    public final int action;
    public final CutterPitchDialogFragment dialog;

    public PitchStepClickListener(CutterPitchDialogFragment dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CutterPitchDialogFragment dialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Reads and then writes the current pitch, so repeated clicks add up: 0.0 becomes
                // -0.1, then -0.2. No limit is applied here; any range is left to setPitch.
                dialog.getViewModel().setPitch(dialog.getViewModel().getPitch() - 0.1f);
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.getViewModel().setPitch(dialog.getViewModel().getPitch() + 0.1f);
                return;
        }
    }
}
