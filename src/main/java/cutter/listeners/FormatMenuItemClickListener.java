package cutter.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import databinding.CutterSaveBinding;
import r8.k_2;

public final class FormatMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final SaveDialog dialog;

   public FormatMenuItemClickListener(SaveDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      SaveDialog dialog = this.dialog;
      k_2.m(dialog, "this$0");
      // Ids match the items added in SaveDialogClickListener, and any other id keeps the current
      // format.
      if (item.getItemId() == 0) {
         dialog.format = "mp3";
      } else if (item.getItemId() == 1) {
         dialog.format = "wav";
      } else if (item.getItemId() == 2) {
         dialog.format = "ogg";
      }

      CutterSaveBinding binding = dialog.binding;
      if (binding == null) {
         k_2.m0("binding");
         throw null;
      }

      // The label is refreshed and the click is reported as handled in every case.
      binding.formatView.setText(dialog.format);
      return true;
   }
}
