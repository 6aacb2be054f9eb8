/*
 * Handles clicks on the recycle bin's toolbar menu by reaching into the activity's adapter, its
 * fileCache map of row positions and its recycleBinManager. For "select all", the rows are marked
 * in fileCache, then the adapter and the manager are given that map, and the selected count and
 * the menu are refreshed from the manager.
 */
package handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;

/**
 * Kind 9: the recycle bin's toolbar menu. "Select" enters multi-select mode; "select all" selects
 * every row, or clears them all when every row is already selected.
 */
public final class ContinueWithHandler implements Toolbar.OnMenuItemClickListener {
    public final Object target;
    public final int kind;

    public ContinueWithHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        RecycleBinActivity activity = (RecycleBinActivity) target;
        if (item.getItemId() == R.id.ml_menu_select) {
            if (activity.adapter != null) {
                activity.adapter.setSelectMode(-1, true);
            }
        } else if (item.getItemId() == R.id.ml_menu_select_all) {
            // The choice is made by comparing counts. With 5 files and 5 selected, every row is
            // cleared. With 5 files and 3 selected, every row is selected.
            boolean allSelected = activity.recycleFiles.size() == activity.recycleBinManager.selectedItems.size();
            for (int i = 0; i < activity.recycleFiles.size(); i++) {
                // fileCache is keyed by row position, 0 up to the number of files minus one.
                activity.fileCache.put(i, !allSelected);
            }
            activity.adapter.setSelectionMap(activity.fileCache);
            activity.adapter.notifyDataSetChanged();
            // The manager is updated before selectedCount is read from it, so the count and the
            // redrawn menu match the new selection.
            activity.recycleBinManager.updateSelection(activity.fileCache);
            activity.selectedCount = activity.recycleBinManager.selectedItems.size();
            activity.invalidateOptionsMenu();
        }
        // Every click is reported as handled, including items this handler does not recognise.
        return true;
    }
}
