/*
 * Long-press handler for file-list rows that puts the list into select mode at the pressed
 * position. Both kinds return true, so the long press counts as consumed.
 */
package app.recorder.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.soundrecorder2.activity.MainActivity;

public final class AdapterLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public AdapterLongClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind= this.kind;
        int position = this.position;
        // The adapter is stored as RecyclerView.Adapter but must be a FileListAdapter, or this cast throws
        // ClassCastException.
        FileListAdapter adapter = (FileListAdapter) this.adapter;
        // Kind 0 acts on the main screen's current adapter and redraws the whole list; any other
        // kind puts this adapter into select mode without a notify call.
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) adapter.activity;
                FileListAdapter mFileListAdapter = activity.adapter;
                if (mFileListAdapter != null) {
                    mFileListAdapter.setSelectMode(position, true);
                }
                activity.adapter.notifyDataSetChanged();

                return true;
            default:
                adapter.setSelectMode(position, true);
                return true;
        }
    }
}
