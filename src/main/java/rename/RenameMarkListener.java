package rename;

import android.view.View;
import android.widget.Toast;

import adapter.MarkListAdapter;

import app.dispatch.DispatchTask;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import java.util.List;

import dialog.ProgressDialogHolder;
import m7.DialogActionListener;
import view.ViewUtils2;

/**
 * The rename dialog of a mark taken while recording: the mark is renamed in the recorder's list
 * (it reaches the database when the recording is saved). A blank or invalid name, or one another
 * mark of the list has, is refused.
 */
public final class RenameMarkListener implements DialogActionListener {
    public final List marks;
    public final SoundRecordActivity activity;
    public final MarkEntity entity;
    public final MarkListAdapter adapter;
    public final String filePath;

    public RenameMarkListener(List marks, SoundRecordActivity activity, MarkEntity entity, MarkListAdapter adapter, String filePath) {
        this.marks = marks;
        this.activity = activity;
        this.entity = entity;
        this.adapter = adapter;
        this.filePath = filePath;
    }

    @Override
    public void onAction(View view, String typed) {
        // The dialog adds its suffix to what was typed; a mark has none, so the name is the text.
        String name = holder.ProgressDialogHolder.dialog.editText.getText().toString().trim();
        if (view.getId() == R.id.rename_dialog_tv_cancel) {
            ViewUtils2.hideKeyboard(view);
            holder.ProgressDialogHolder.dialog.dismiss();
            return;
        }
        if (ProgressDialogHolder.isInvalidName(name)) {
            Toast.makeText(activity.getApplicationContext(), R.string.save_error, Toast.LENGTH_SHORT).show();
            return;
        }
        for (Object mark : marks) {
            if (mark != entity && name.equals(((MarkEntity) mark).getMarkName())) {
                Toast.makeText(activity.getApplicationContext(), R.string.repeat, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        entity.setMarkName(name);
        adapter.setData(marks, false);
        new DispatchTask(25, view, adapter).run();
    }
}
