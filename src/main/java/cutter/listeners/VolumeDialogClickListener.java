/*
 * Routes the volume dialog's buttons, one instance per button, chosen by variant: 0 dismisses, 1
 * lowers the gain by 0.01, and any other value raises it by 0.01. Each step reads the current gain
 * from the view model. No bounds are applied here.
 */
package cutter.listeners;

import android.view.View;

import com.fenvaro.basscutter.dialog.CutterVolumeDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VolumeDialogClickListener implements View.OnClickListener {
   // 0: close, 1: quieter, otherwise: louder.
   public final int variant;
   public final CutterVolumeDialogFragment fragment;

   public VolumeDialogClickListener(CutterVolumeDialogFragment fragment, int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int variant = this.variant;
      CutterVolumeDialogFragment fragment = this.fragment;
      if (variant == 0) {
         int defaultFlag = CutterVolumeDialogFragment.INITIAL_VALUE;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.dismiss();
      } else if (variant != 1) {
         int defaultFlag = CutterVolumeDialogFragment.INITIAL_VALUE;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // For example, a gain of 1.00 becomes 1.01. Repeated float steps of 0.01 build up small
         // rounding error, so the value may drift from exact hundredths.
         fragment.getViewModel().setGain(fragment.getViewModel().getGain() + 0.01F);
      } else {
         int defaultFlag = CutterVolumeDialogFragment.INITIAL_VALUE;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // For example, a gain of 1.00 becomes 0.99. Any lower limit is left to whatever setGain
         // does.
         fragment.getViewModel().setGain(fragment.getViewModel().getGain() - 0.01F);
      }
   }
}
