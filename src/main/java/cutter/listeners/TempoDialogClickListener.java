/*
 * Routes the tempo dialog's buttons, one instance per button, chosen by variant: 0 dismisses, 1
 * lowers the tempo by 1, and any other value raises it by 1. Each step reads the view model's
 * current tempo and writes back the new value. No bounds are applied here.
 */
package cutter.listeners;

import android.view.View;

import com.fenvaro.basscutter.dialog.CutterTempoDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TempoDialogClickListener implements View.OnClickListener {
   // 0: close, 1: slower, otherwise: faster.
   public final int variant;
   public final CutterTempoDialogFragment fragment;

   public TempoDialogClickListener(CutterTempoDialogFragment fragment, int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int variant = this.variant;
      CutterTempoDialogFragment fragment = this.fragment;
      switch (variant) {
      case 0: {
         int defaultFlag = CutterTempoDialogFragment.INITIAL_VALUE;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.dismiss();
         return;
      }
      case 1: {
         int defaultFlag = CutterTempoDialogFragment.INITIAL_VALUE;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // For example, a tempo of 3 becomes 2 after one tap, and repeated taps keep subtracting 1
         // from whatever getTempo returns.
         fragment.getViewModel().setTempo(fragment.getViewModel().getTempo() - 1.0F);
         return;
      }
      default: {
         int defaultFlag = CutterTempoDialogFragment.INITIAL_VALUE;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // Variant 2 or any other value lands here, so a mistyped variant acts as "faster".
         fragment.getViewModel().setTempo(fragment.getViewModel().getTempo() + 1.0F);
         return;
      }
      }
   }
}
