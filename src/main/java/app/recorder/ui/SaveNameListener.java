/*
 * Acts on the save-name dialog's buttons. Cancel closes the dialog and restarts recording unless
 * showOptionsAfter is set. Save builds the target path in recorderPath and rejects an existing
 * file or an invalid name with a toast. Otherwise it points the recorder and service at the new
 * path, stores the spectrum data and sends RecorderService a save request.
 */
package app.recorder.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import m7.DialogActionListener;
import dialog.ProgressDialogHolder;
import view.ViewUtils2;
import audio.recorder.AudioRecorder;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

import java.io.File;

// 重命名对话框点击事件
public final class SaveNameListener implements DialogActionListener {
    public final SoundRecordActivity activity;
    public final boolean showOptionsAfter;
    public SaveNameListener(SoundRecordActivity a, boolean after) { activity = a; showOptionsAfter = after; }
    @Override
    public void onAction(View v, String name) {
        int id = v.getId(); SoundRecordActivity a = activity;
        if (id == R.id.tv_cancel) { if (!showOptionsAfter) a.startRecording(); ViewUtils2.hideKeyboard(v); a.saveDialog.dismiss(); }
// 确定保存
        else if (id == R.id.tv_save) {
            // recordFileName is assigned before the checks, so it holds the typed path even when
            // the save is refused; MarkRunnable compares it with filePath.
            String path = a.recordFileName = new File(AudioRecorder.recorderPath).getAbsolutePath() + "/" + name;
            if (new File(path).exists()) Toast.makeText(a.getApplicationContext(), R.string.repeat, Toast.LENGTH_SHORT).show();
            else if (ProgressDialogHolder.isInvalidName(a.saveDialog.editText.getText().toString())) Toast.makeText(a.getApplicationContext(), R.string.save_error, Toast.LENGTH_SHORT).show();
            else {
                RecorderService svc = a.recorderService;
                if (svc != null) { String savePath = svc.getRecorder().outputPath = a.recordFileName; a.recorderService.savePath = savePath; }
                // The spectrum's bars go with the save: the service keeps them as the recording's waveform.
                if (svc != null && a.spectrumView != null) a.spectrumView.writeStorageVolume(svc.getRecorder().textBuffer);
                // The intent carries action_type 202 and is_save_recorder set to true, for
                // RecorderService to read.
                Intent i = new Intent(a, RecorderService.class); i.putExtra("action_type", 202);
                i.putExtra("is_save_recorder", true); a.startService(i); ViewUtils2.hideKeyboard(v); a.saveDialog.dismiss();
            }
        }
    }
}
