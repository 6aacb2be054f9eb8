package rename;

import android.view.View;
import android.widget.Toast;

import adapter.MarkListAdapter;

import app.database.MarkStore;
import app.dispatch.DispatchTask;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import java.util.List;

import dialog.ProgressDialogHolder;
import m7.DialogActionListener;
import view.ViewUtils2;

/**
 * The rename dialog of a saved mark (player): the row in markEntity is updated on a worker thread,
 * and the list follows through the LiveData. A blank or invalid name, or one another mark of the
 * recording has, is refused.
 */
public final class MarkRenameListener implements DialogActionListener {
    public final List marks;
    public final PlaySoundRecordActivity activity;
    public final MarkEntity entity;
    public final MarkListAdapter adapter;
    public final String path;

    public MarkRenameListener(List marks, PlaySoundRecordActivity activity, MarkEntity entity, MarkListAdapter adapter, String path) {
        this.marks = marks;
        this.activity = activity;
        this.entity = entity;
        this.adapter = adapter;
        this.path = path;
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
        new Thread(() -> {
            MarkStore store = MarkStore.getInstance(activity);
            if (!name.equals(entity.getMarkName()) && store.hasMark(path, name)) {
                activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), R.string.repeat, Toast.LENGTH_SHORT).show());
                return;
            }
            entity.setMarkName(name);
            store.database.getMarkDao().upsertMark(entity);
            activity.runOnUiThread(new DispatchTask(25, view, adapter));
        }).start();
    }
}
