/*
 * Click handler for recycle-bin rows, bound to a row position and a mode. Mode 0 toggles that
 * row's selection in the activity's fileCache map and enters multi-select. Mode 1 opens the row's
 * more-options dialog. Any other mode toggles the row when the adapter is in select mode, and
 * otherwise opens it in the player after FileUtils.runAfterAd.
 */
package app.recorder.ui;

import android.view.View;

import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.dialog.RecycleBinItemMoreDialog;

import app.persistent.map.FileActionListener;
import util.FileUtils;

public final class RecycleBinItemClickListener implements View.OnClickListener {
    public final int mode;
    public final FileListAdapter adapter;
    public final int position;

    public RecycleBinItemClickListener(FileListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RecycleBinActivity activity = (RecycleBinActivity) adapter.activity;

                // A missing entry counts as unselected, so a click maps null to TRUE, TRUE to
                // FALSE and FALSE to TRUE.
                if (activity.fileCache.get(position) != null) {
                    if ((Boolean) activity.fileCache.get(position)) {
                        activity.fileCache.put(position, Boolean.FALSE);
                        adapter.setSelectionMap(activity.fileCache);
                    } else {
                        activity.fileCache.put(position, Boolean.TRUE);
                        adapter.setSelectionMap(activity.fileCache);
                    }
                } else {
                    activity.fileCache.put(position, Boolean.TRUE);
                    adapter.setSelectionMap(activity.fileCache);
                }

                // The selection is recomputed from the map so selectedCount matches it.
                // invalidateOptionsMenu then redraws the toolbar for that count.
                adapter.selection.updateSelection(activity.fileCache);
                activity.selectedCount = adapter.selection.selectedItems.size();

                if (!activity.multiSelectMode) {
                    activity.multiSelectMode = true;
                }

                activity.invalidateOptionsMenu();
                break;
            case 1:
                // FileActionListener receives the row position, code 5 and the adapter.
                new RecycleBinItemMoreDialog((RecycleBinActivity) adapter.activity, new FileActionListener(position, 5,
                        adapter)).show();
                break;
            default:
                activity = (RecycleBinActivity) adapter.activity;
                FileListAdapter rbAdapter = activity.adapter;
                boolean isSelectMode;
                // Both branches read inSelectMode, so listType does not change the outcome.
                switch (rbAdapter.listType) {
                    case 0:
                        isSelectMode = rbAdapter.inSelectMode;
                        break;
                    default:
                        isSelectMode = rbAdapter.inSelectMode;
                        break;
                }

                if (!isSelectMode) {
                    // position is passed as the kind, so DialogActionHandler.onAction opens this
                    // very entry in the player.
                    FileUtils.runAfterAd(activity, new DialogActionHandler(adapter, position));
                } else {
                    rbAdapter.toggleSelection(position);
                    // Only the toggled row is redrawn.
                    activity.adapter.notifyItemChanged(position);
                }
                break;
        }
    }
}
