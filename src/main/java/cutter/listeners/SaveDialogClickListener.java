/*
 * Handles the save dialog's buttons, one instance per button, chosen by variant. One opens the
 * format popup, one dismisses, and the rest save. Saving checks the name, builds "<recording
 * dir>/<name>.<format>", and refuses a file that already exists. It then copies the cutter's
 * range, effect and fade state from the view model into CutterParams, replaces any running save
 * job with a new export coroutine, pauses playback, and shows CutterSavedFragment.
 */
package cutter.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.fenvaro.basscutter.CutterActivity;
import com.fenvaro.basscutter.R$string;
import com.fenvaro.basscutter.main.CutterSavedFragment;

import java.io.File;

import app.promotion.PromotionHelper;
import builder.ValueHolder;
import databinding.CutterSaveBinding;
import export.AudioExportTask;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import player2.CutterParams;
import player.ExportCoroutine;
import player2.PlayerViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SaveDialogClickListener implements View.OnClickListener {
   // 0: format menu, 1: cancel, otherwise: save.
   public final int variant;
   public final SaveDialog dialog;

   public SaveDialogClickListener(SaveDialog dialog, int variant) {
      this.variant = variant;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      int variant = this.variant;
      SaveDialog dialog = this.dialog;
      switch (variant) {
      case 0: {
         Intrinsics.checkNotNullParameter(dialog, "this$0");
         // The view is the popup's anchor, so a null view throws here instead of showing a menu
         // with no anchor.
         Intrinsics.checkNotNull(view);
         PopupMenu menu = new PopupMenu(dialog.getActivity(), view);
         // The ids 0, 1 and 2 must stay in step with the mapping in FormatMenuItemClickListener,
         // which turns them back into format strings.
         menu.getMenu().add(0, 0, 0, "mp3");
         menu.getMenu().add(0, 1, 0, "wav");
         menu.getMenu().add(0, 2, 0, "ogg");
         menu.setOnMenuItemClickListener(new FormatMenuItemClickListener(dialog));
         menu.show();
         return;
      }
      case 1:
         Intrinsics.checkNotNullParameter(dialog, "this$0");
         dialog.dismiss();
         return;
      default: {
         Intrinsics.checkNotNullParameter(dialog, "this$0");
         CutterSaveBinding binding = dialog.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // Only the blank check trims. The untrimmed text is what goes into the file name and the
         // fragment title.
         String name = binding.etInput.getText().toString();
         if (StringsKt.trim((CharSequence) name).toString().length() == 0) {
            Toast.makeText(dialog.getContext(), R$string.name_can_not_empty, 0).show();
         } else if (!com.bumptech.glide.d_2.J(name)) {
            Toast.makeText(dialog.getContext(), R$string.photos_printingskus_photobook_buyflow_gift_message_character_unsupported, 0).show();
         } else {
            PromotionHelper storage = new PromotionHelper(7);
            File directory = new File(storage.getRecordingDirectory());
            if (!directory.exists()) {
               // The result of mkdirs is not checked. The existence test and the export below run
               // either way.
               directory.mkdirs();
            }

            StringBuilder builder = new StringBuilder();
            builder.append(storage.getRecordingDirectory());
            builder.append('/');
            builder.append(name);
            builder.append('.');
            builder.append(dialog.format);
            // For a name of "intro" and a format of "mp3", the path is "<recording
            // dir>/intro.mp3".
            String path = builder.toString();
            // An existing file is never overwritten. The user is told and the dialog stays open.
            if ((new File(path)).exists()) {
               Toast.makeText(dialog.getContext(), R$string.music_eq_name_already_exists, 0).show();
            } else {
               String codec = dialog.format;
               // The callback's owner must be a CutterActivity, or this cast throws before
               // anything is exported.
               CutterActivity activity = (CutterActivity) dialog.getCallback().owner;
               int defaultFlag = CutterActivity.DEFAULT_FLAG;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               Intrinsics.checkNotNullParameter(path, "path");
               Intrinsics.checkNotNullParameter(codec, "codec");
               PlayerViewModel viewModel = activity.getViewModel();
               ValueHolder holder = new ValueHolder(22);
               String sourcePath = viewModel.sourcePath;
               // All the fields below are written into the same params object from holder.value,
               // so finalParams, rangeParams and effectParams are one object.
               CutterParams params = (CutterParams) holder.value;
               params.inputPath = sourcePath;
               params.outputPath = path;
               boolean keepSelection = viewModel.isPlaying();
               ((CutterParams) holder.value).keepSelection = keepSelection;
               // Duration, start and end come from the view model at the moment of the click, so
               // the export uses the range that is selected when save is tapped.
               int duration = viewModel.durationMs;
               int startTime = viewModel.getStartPosition();
               int endTime = viewModel.getEndPosition();
               CutterParams rangeParams = (CutterParams) holder.value;
               rangeParams.durationMs = duration;
               rangeParams.startMs = startTime;
               rangeParams.endMs = endTime;
               float gain = viewModel.getGain();
               float tempo = viewModel.getTempo();
               float pitch = viewModel.getPitch();
               CutterParams effectParams = (CutterParams) holder.value;
               effectParams.gain = gain;
               effectParams.tempo = tempo;
               effectParams.pitch = pitch;
               // The view model's bufferState becomes fadeInMs and its fadeDuration becomes
               // fadeOutMs. A LiveData with no value yet gives 0.
               Integer fadeIn = viewModel.bufferState.getValue();
               int fadeInValue = fadeIn == null ? 0 : fadeIn.intValue();
               Integer fadeOut = viewModel.fadeDuration.getValue();
               int fadeOutValue = fadeOut == null ? 0 : fadeOut.intValue();
               CutterParams finalParams = (CutterParams) holder.value;
               finalParams.fadeInMs = fadeInValue;
               finalParams.fadeOutMs = fadeOutValue;
               finalParams.codec = codec;
               AudioExportTask task = new AudioExportTask(finalParams);
               Job previousJob = viewModel.saveJob;
               // Cancelling the previous job before storing the new one means that, of the exports
               // started here, only the latest keeps a reference in saveJob.
               if (previousJob != null) {
                  previousJob.cancel(null);
               }

               // The job runs in viewModelScope, so it is cancelled when the view model is
               // cleared, not when this dialog closes.
               viewModel.saveJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportCoroutine(viewModel, task, null));
               activity.getViewModel().pause();
               CutterSavedFragment fragment = new CutterSavedFragment();
               Bundle arguments = new Bundle();
               // The fragment reads these four keys. "type" is always "Cutter" from this path.
               arguments.putString("title", name);
               arguments.putString("path", path);
               arguments.putString("codec", codec);
               arguments.putString("type", "Cutter");
               fragment.setArguments(arguments);
               fragment.show(activity.getSupportFragmentManager(), "CutterSavedFragment");
               // The save dialog is dismissed only after the saved fragment has been shown on the
               // activity's fragment manager.
               dialog.dismiss();
            }
         }
         return;
      }
      }
   }
}
