package cutter.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.fenvaro.basscutter.CutterActivity;
import com.fenvaro.basscutter.R$string;
import com.fenvaro.basscutter.main.CutterSavedFragment;

import java.io.File;

import builder.ValueHolder;
import config.AppStorage;
import databinding.CutterSaveBinding;
import export.AudioExportTask;
import je.c_2;
import lc.g0_2;
import player2.CutterParams;
import player.ExportCoroutine;
import player2.PlayerViewModel;
import r8.k_2;
import storage.RecordingStorage;
import te.p_2;
import ve.x0_2;

/**
 * Click handler for the save dialog, with one instance per button selected by variant.
 */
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
         k_2.m(dialog, "this$0");
         k_2.i(view);
         // Item ids 0, 1 and 2 are what FormatMenuItemClickListener maps back to mp3, wav and ogg,
         // so the two lists must change together.
         PopupMenu menu = new PopupMenu(dialog.activity, view);
         menu.getMenu().add(0, 0, 0, "mp3");
         menu.getMenu().add(0, 1, 0, "wav");
         menu.getMenu().add(0, 2, 0, "ogg");
         menu.setOnMenuItemClickListener(new FormatMenuItemClickListener(dialog));
         menu.show();
         return;
      }
      case 1:
         k_2.m(dialog, "this$0");
         dialog.dismiss();
         return;
      default: {
         k_2.m(dialog, "this$0");
         CutterSaveBinding binding = dialog.binding;
         if (binding == null) {
            k_2.m0("binding");
            throw null;
         }

         // The raw text goes into the file path, and only the two checks below stand between the
         // input and the file name.
         String name = binding.nameEdit.getText().toString();
         // An empty name and unsupported characters are each rejected with a short toast, and the
         // dialog stays open.
         if (p_2.S0(name).toString().length() == 0) {
            Toast.makeText(dialog.getContext(), R$string.name_can_not_empty, 0).show();
         } else if (!com.bumptech.glide.d_2.J(name)) {
            Toast.makeText(dialog.getContext(), R$string.photos_printingskus_photobook_buyflow_gift_message_character_unsupported, 0).show();
         } else {
            RecordingStorage storage = AppStorage.current;
            File directory = new File(storage.getRecordingDirectory());
            // The recording directory is created on demand before the target path is checked.
            if (!directory.exists()) {
               directory.mkdirs();
            }

            // The path is directory, slash, name, dot, format. For name "intro" and format "mp3"
            // it ends in "/intro.mp3".
            StringBuilder builder = new StringBuilder();
            builder.append(storage.getRecordingDirectory());
            builder.append('/');
            builder.append(name);
            builder.append('.');
            builder.append(dialog.format);
            String path = builder.toString();
            // An existing file is never overwritten; the user has to choose another name.
            if ((new File(path)).exists()) {
               Toast.makeText(dialog.getContext(), R$string.music_eq_name_already_exists, 0).show();
            } else {
               String codec = dialog.format;
               // The dialog's callback owner must be a CutterActivity or this cast throws.
               CutterActivity activity = (CutterActivity) dialog.callback.owner;
               int defaultFlag = CutterActivity.DEFAULT_FLAG;
               k_2.m(activity, "this$0");
               k_2.m(path, "path");
               k_2.m(codec, "codec");
               PlayerViewModel viewModel = activity.getViewModel();
               ValueHolder holder = new ValueHolder(22);
               String sourcePath = viewModel.sourcePath;
               CutterParams params = (CutterParams) holder.value;
               params.sourcePath = sourcePath;
               params.outputPath = path;
               boolean keepSelection = viewModel.isKeepSelection();
               ((CutterParams) holder.value).keepSelection = keepSelection;
               int duration = viewModel.duration;
               int startTime = viewModel.getStartTime();
               int endTime = viewModel.getEndTime();
               CutterParams rangeParams = (CutterParams) holder.value;
               rangeParams.duration = duration;
               rangeParams.startTime = startTime;
               rangeParams.endTime = endTime;
               float gain = viewModel.getGain();
               float tempo = viewModel.getTempo();
               float pitch = viewModel.getPitch();
               CutterParams effectParams = (CutterParams) holder.value;
               effectParams.gain = gain;
               effectParams.tempo = tempo;
               effectParams.pitch = pitch;
               // A fade value that is not yet set is exported as 0.
               Integer fadeIn = (Integer) viewModel.fadeIn.d();
               int fadeInValue = fadeIn == null ? 0 : fadeIn.intValue();
               Integer fadeOut = (Integer) viewModel.fadeOut.d();
               int fadeOutValue = fadeOut == null ? 0 : fadeOut.intValue();
               CutterParams finalParams = (CutterParams) holder.value;
               finalParams.fadeIn = fadeInValue;
               finalParams.fadeOut = fadeOutValue;
               finalParams.codec = codec;
               AudioExportTask task = new AudioExportTask(finalParams);
               x0_2 previousJob = viewModel.saveJob;
               if (previousJob != null) {
                  previousJob.c(null);
               }

               viewModel.saveJob = c_2.b0(g0_2.q(viewModel), null, 0, new ExportCoroutine(viewModel, task, null), 3);
               // Playback is paused once the export has been launched. The saved sheet then gets
               // the same name, path and codec as the export.
               activity.getViewModel().pause();
               CutterSavedFragment fragment = new CutterSavedFragment();
               Bundle arguments = new Bundle();
               arguments.putString("title", name);
               arguments.putString("path", path);
               arguments.putString("codec", codec);
               arguments.putString("type", "Cutter");
               fragment.setArguments(arguments);
               fragment.show(activity.getSupportFragmentManager(), "CutterSavedFragment");
               // The dialog closes only on this path; every rejection above keeps it open.
               dialog.dismiss();
            }
         }
         return;
      }
      }
   }
}
