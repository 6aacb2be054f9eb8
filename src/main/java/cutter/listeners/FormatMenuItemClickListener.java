/*
 * Applies the choice from the save dialog's format popup. Item ids 0, 1 and 2 become "mp3", "wav"
 * and "ogg" in dialog.format, and the button label is set to match.
 */
package cutter.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import databinding.CutterSaveBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FormatMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final SaveDialog dialog;

   public FormatMenuItemClickListener(SaveDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      SaveDialog dialog = this.dialog;
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      // Any other id leaves format unchanged, yet the label is still rewritten and true is
      // returned, so the click counts as handled.
      if (item.getItemId() == 0) {
         dialog.format = "mp3";
      } else if (item.getItemId() == 1) {
         dialog.format = "wav";
      } else if (item.getItemId() == 2) {
         dialog.format = "ogg";
      }

      CutterSaveBinding binding = dialog.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.btnFormat.setText(dialog.format);
      return true;
   }
}
