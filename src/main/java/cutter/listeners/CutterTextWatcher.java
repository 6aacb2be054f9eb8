/*
 * Enables or disables the confirm or save button of several text-entry screens as the user types,
 * and reacts to search typing on the main screen. One class serves them all: the variant fixed at
 * construction picks the branch and the type that target is cast to. afterTextChanged handles
 * variants 0, 1, 3, 4 and 5, and variants 0 and 1 also show or remove a trailing clear icon.
 * onTextChanged handles variant 2, and any variant outside 0 to 5 goes to FeedbackActivity.
 * beforeTextChanged only null-checks the text for variants 0 and 1.
 */
package cutter.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.fenvaro.basscutter.R$color;
import com.fenvaro.basscutter.R$drawable;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.dialog.FilenamePrefixDialog;
import com.fenvaro.soundrecorder2.dialog.RenameDialog;
import com.fenvaro.soundrecorder2.dialog.SaveRecordDialog;
import databinding.CutterRenameBinding;
import databinding.CutterSaveBinding;
import audio.ringtone.DrawableTouchListener;
import audio.ringtone.InputFocusHelper;
import kotlin.jvm.internal.Intrinsics;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

public final class CutterTextWatcher implements TextWatcher {
   // Selects which screen this watcher serves; target is cast accordingly.
   public final int variant;
   public final Object target;

   /**
    * The variant and target are not checked against each other here. A target of the wrong type
    * only fails, with a ClassCastException, when a callback reaches the cast for that variant.
    */
   public CutterTextWatcher(Object target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   /**
    * Runs after every edit. The enabled state always matches the current text, so a field
    * pre-filled before the watcher is attached is only rechecked once it is edited.
    */
   @Override
   public final void afterTextChanged(Editable s) {
      int variant = this.variant;
      Object target = this.target;
      switch (variant) {
      case 0: {
         // Throws if the framework passes a null Editable. Every branch below relies on s being
         // non-null.
         Intrinsics.checkNotNullParameter(s, "s");
         // This test does not trim, so a name of only spaces counts as non-empty and enables
         // confirm.
         if (TextUtils.isEmpty(s)) {
            RenameDialog2 dialog = (RenameDialog2) target;
            // binding is null until the dialog has inflated its view. Reading it earlier throws
            // UninitializedPropertyAccessException instead of returning.
            CutterRenameBinding binding = dialog.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            int iconId = R$drawable.cutter_ic_clean;
            EditText nameEdit = binding.etInput;
            if (nameEdit != null) {
               Context context = nameEdit.getContext();
               if (context != null) {
                  Drawable icon = ContextCompat.getDrawable(context, iconId);
                  if (icon != null) {
                     icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                  }

                  // Clearing all four relative drawables removes the clear icon, so an empty field
                  // shows nothing at its end.
                  nameEdit.setCompoundDrawablesRelative(null, null, null, null);
               }
            }

            // The binding is read and checked again before the button is touched. Both reads must
            // succeed for the button state to update.
            binding = dialog.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            TextView confirmView = binding.btnConfirm;
            Intrinsics.checkNotNullExpressionValue(confirmView, "tvConfirm");
            confirmView.setTextColor(ContextCompat.getColor(dialog.getContext(), R$color.cutter_text_color_off));
            // The grey text colour and the disabled state go together, so the button looks
            // inactive and also ignores taps.
            confirmView.setEnabled(false);
         } else {
            RenameDialog2 dialog = (RenameDialog2) target;
            CutterRenameBinding binding = dialog.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            int iconId = R$drawable.cutter_ic_clean;
            EditText nameEdit = binding.etInput;
            if (nameEdit != null) {
               Context context = nameEdit.getContext();
               if (context != null) {
                  Drawable icon = ContextCompat.getDrawable(context, iconId);
                  if (icon != null) {
                     icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                  }

                  // The end slot puts the icon on the right in left-to-right layouts and on the
                  // left in right-to-left ones. Bounds must be set before this call, because
                  // setCompoundDrawablesRelative uses the drawable's existing bounds.
                  nameEdit.setCompoundDrawablesRelative(null, null, icon, null);
                  InputFocusHelper focusHelper = new InputFocusHelper(nameEdit);
                  // Each non-empty edit installs a new touch listener, and setOnTouchListener
                  // replaces whatever listener was there before.
                  nameEdit.setOnTouchListener(new DrawableTouchListener(nameEdit, focusHelper));
               }
            }

            binding = dialog.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            TextView confirmView = binding.btnConfirm;
            Intrinsics.checkNotNullExpressionValue(confirmView, "tvConfirm");
            confirmView.setTextColor(ContextCompat.getColor(dialog.getContext(), R$color.cutterAccent));
            confirmView.setEnabled(true);
         }
         return;
      }
      // Does the same as variant 0, but against SaveDialog and its CutterSaveBinding.
      case 1: {
         Intrinsics.checkNotNullParameter(s, "s");
         if (TextUtils.isEmpty(s)) {
            SaveDialog dialog = (SaveDialog) target;
            CutterSaveBinding binding = dialog.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            int iconId = R$drawable.cutter_ic_clean;
            EditText nameEdit = binding.etInput;
            if (nameEdit != null) {
               Context context = nameEdit.getContext();
               if (context != null) {
                  Drawable icon = ContextCompat.getDrawable(context, iconId);
                  if (icon != null) {
                     icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                  }

                  nameEdit.setCompoundDrawablesRelative(null, null, null, null);
               }
            }

            binding = dialog.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            TextView confirmView = binding.btnConfirm;
            Intrinsics.checkNotNullExpressionValue(confirmView, "tvConfirm");
            confirmView.setTextColor(ContextCompat.getColor(dialog.getContext(), R$color.cutter_text_color_off));
            confirmView.setEnabled(false);
         } else {
            SaveDialog dialog = (SaveDialog) target;
            CutterSaveBinding binding = dialog.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            int iconId = R$drawable.cutter_ic_clean;
            EditText nameEdit = binding.etInput;
            if (nameEdit != null) {
               Context context = nameEdit.getContext();
               if (context != null) {
                  Drawable icon = ContextCompat.getDrawable(context, iconId);
                  if (icon != null) {
                     icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                  }

                  nameEdit.setCompoundDrawablesRelative(null, null, icon, null);
                  InputFocusHelper focusHelper = new InputFocusHelper(nameEdit);
                  nameEdit.setOnTouchListener(new DrawableTouchListener(nameEdit, focusHelper));
               }
            }

            binding = dialog.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            TextView confirmView = binding.btnConfirm;
            Intrinsics.checkNotNullExpressionValue(confirmView, "tvConfirm");
            confirmView.setTextColor(ContextCompat.getColor(dialog.getContext(), R$color.cutterAccent));
            confirmView.setEnabled(true);
         }
         return;
      }
      // Trims first, so "   " disables save and half-fades the button, while " a " enables it at
      // full opacity.
      case 3: {
         if (TextUtils.isEmpty(s.toString().trim())) {
            FilenamePrefixDialog dialog = (FilenamePrefixDialog) target;
            dialog.saveButton.setAlpha(0.5F);
            dialog.saveButton.setEnabled(false);
         } else {
            FilenamePrefixDialog dialog = (FilenamePrefixDialog) target;
            dialog.saveButton.setAlpha(1.0F);
            dialog.saveButton.setEnabled(true);
         }
         return;
      }
      // Unlike variants 3 and 5, there is no trim here, so a name of only spaces still enables the
      // OK button.
      case 4: {
         if (s.toString() != null && !s.toString().isEmpty()) {
            RenameDialog dialog = (RenameDialog) target;
            dialog.okButton.setAlpha(1.0F);
            dialog.okButton.setEnabled(true);
         } else {
            RenameDialog dialog = (RenameDialog) target;
            dialog.okButton.setAlpha(0.5F);
            dialog.okButton.setEnabled(false);
         }
         return;
      }
      case 5: {
         if (TextUtils.isEmpty(s.toString().trim())) {
            SaveRecordDialog dialog = (SaveRecordDialog) target;
            dialog.saveButton.setAlpha(0.5F);
            dialog.saveButton.setEnabled(false);
         } else {
            SaveRecordDialog dialog = (SaveRecordDialog) target;
            dialog.saveButton.setAlpha(1.0F);
            dialog.saveButton.setEnabled(true);
         }
         return;
      }
      // Variant 2 and any other variant do nothing after the edit; their work happens in
      // onTextChanged.
      default:
         return;
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      switch (this.variant) {
      case 0:
         Intrinsics.checkNotNullParameter(s, "s");
         return;
      case 1:
         Intrinsics.checkNotNullParameter(s, "s");
         return;
      default:
         return;
      }
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      int variant = this.variant;
      Object target = this.target;
      switch (variant) {
      case 0:
         Intrinsics.checkNotNullParameter(s, "s");
         return;
      case 1:
         Intrinsics.checkNotNullParameter(s, "s");
         return;
      case 2: {
         MainActivity activity = (MainActivity) target;
         AsyncTask scanTask = activity.scanTask;
         // Cancelling any running scan before the refresh below keeps an older scan from competing
         // with the listing for the new query.
         if (scanTask != null) {
            scanTask.cancel(true);
         }

         // The trimmed query is stored in pendingPath before it is tested. For example, "  abc "
         // stores "abc" and shows the clear icon (0 is View.VISIBLE), while "   " stores "" and
         // hides it (8 is View.GONE).
         if (TextUtils.isEmpty(activity.pendingPath = s.toString().trim())) {
            activity.clearSearchIcon.setVisibility(8);
         } else {
            activity.clearSearchIcon.setVisibility(0);
         }

         // The refresh runs on every keystroke, whether the query is empty or not.
         activity.fileManager.refreshCurrentPath();
         return;
      }
      // Variants 3 to 5 do their work in afterTextChanged, so they must not fall into the default
      // branch.
      case 3:
      case 4:
      case 5:
         break;
      // Any variant other than 0 to 5, including negative values, casts target to
      // FeedbackActivity. Such a watcher must be built with that activity.
      default:
         FeedbackActivity.onInputChanged((FeedbackActivity) target);
         break;
      }
   }
}
