package work.progress;

import java.util.ArrayList;

import androidx.fragment.app.e_2;

import app.recorder.RecordingActions;

import list.DeleteTask;
import listener.DeleteListener;

/**
 * Kind 11: the answer of DeleteDialog for a list of recordings; the files are moved to the
 * recycle bin (box checked) or deleted.
 */
public final class DeleteConfirmListener implements DeleteListener {
    public final int kind;
    public final Object owner;
    public final Object items;

    public DeleteConfirmListener(Object owner, Object items, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onDelete(boolean moveToRecycleBin) {
        RecordingActions actions = (RecordingActions) owner;
        actions.state.setSelection((ArrayList) items);
        e_2 callback = new e_2(actions.state, moveToRecycleBin, actions.context, actions.activity);
        new DeleteTask(actions.state, callback).execute();
    }
}
