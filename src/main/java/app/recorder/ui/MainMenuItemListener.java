/*
 * Handles the main screen's toolbar menu; all state it reads and writes lives on the MainActivity
 * it holds. Taps that FileUtils.isFastClick(300L) flags as too quick are ignored. Otherwise the
 * item id chooses one action: a themed overflow popup; settings, backups or recycle bin opened
 * through FileUtils.runAfterAd with an ActivityLaunchAction; a sort dialog seeded from saved
 * preferences; or a select-all toggle over the file list.
 */
package app.recorder.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.activity.SettingActivity;
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;
import com.fenvaro.soundrecorder2.dialog.SortDialog;

import permission.ContinueWithHandler;
import app.main.SortController;
import util.FileUtils;

public final class MainMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MainActivity activity = this.activity;
        // A fast repeated tap still reaches the return below, so the event is consumed but nothing
        // happens.
        if (!FileUtils.isFastClick(300L)) {
            if (item.getItemId() == R.id.main_menu_more) {
                // currentTheme 2 picks PopupMenuStyle and any other value picks
                // PopupMenuStyleDark. The same style serves as both the context wrapper and the
                // popup's style attribute, and the popup anchors to moreView.
                PopupMenu popupMenu = new PopupMenu(
                        new ContextThemeWrapper(activity, activity.currentTheme == 2 ? R.style.PopupMenuStyle : R.style.PopupMenuStyleDark), activity.moreView, activity.currentTheme == 2 ? R.style.PopupMenuStyle : R.style.PopupMenuStyleDark);
                popupMenu.getMenuInflater().inflate(R.menu.menu_main_more, popupMenu.getMenu());
                // Popup item clicks go to ContinueWithHandler with code 6, which receives this
                // listener.
                popupMenu.setOnMenuItemClickListener(new ContinueWithHandler(this, 6));
                popupMenu.setGravity(Gravity.END);
                popupMenu.show();
            } else if (item.getItemId() == R.id.main_menu_setting) {
                Intent intent = new Intent(activity, SettingActivity.class);
                // ActivityLaunchAction modes 0 and 1 start their screen plainly, while mode 2
                // (recycle bin, below) starts it for result 158.
                FileUtils.runAfterAd(activity, new ActivityLaunchAction(this, intent, 0));
            } else if (item.getItemId() == R.id.main_menu_sort_by) {
                int defaultState = MainActivity.DEFAULT_ZERO;

                // Sort direction and mode are reread from preferences on every open, defaulting to
                // descending and "date". sortType is refreshed on the activity before the dialog
                // shows them.
                boolean ascending = activity.preferences.getBoolean("is_ascending", false);
                activity.sortType = activity.preferences.getString("sort_mode", "date");

                new SortDialog(activity, activity.currentTheme, ascending, activity.sortType, new SortController(activity, ascending)).show();
            } else if (item.getItemId() == R.id.main_menu_select_all) {
                if (activity.fileList != null) {
                    for (int i = 0; i < activity.fileList.size(); ++i) {
                        // Select-all works as a toggle. If every file is already selected, every
                        // position is cleared; otherwise every position is marked. Example: 5
                        // files with 5 selected end with 0 selected, and 5 files with 3 selected
                        // end with all 5 selected.
                        if (activity.fileList.size() == activity.fileManager.selectedItems.size()) {
                            activity.selectionMap.put(i, Boolean.FALSE);
                        } else {
                            activity.selectionMap.put(i, Boolean.TRUE);
                        }
                    }

                    FileListAdapter sortTypeAdapter = activity.adapter;
                    if (sortTypeAdapter != null) {
                        // The adapter takes the updated map so its check boxes match it.
                        sortTypeAdapter.setSelectionMap(activity.selectionMap);
                    }
                }

                // This block runs whenever the adapter exists, even when fileList is null.
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    activity.normalMode = false;

                    // Recomputing the selection from the adapter's own map keeps selectedCount in
                    // step with what is drawn. invalidateOptionsMenu then rebuilds the toolbar for
                    // selection mode.
                    activity.fileManager.updateSelection(activity.adapter.getSelectionMap());
                    activity.selectedCount = activity.fileManager.selectedItems.size();
                    activity.invalidateOptionsMenu();
                }
            } else if (item.getItemId() == R.id.main_menu_backup_restore) {
                Intent intent = new Intent(activity, BackupsActivity.class);
                FileUtils.runAfterAd(activity, new ActivityLaunchAction(this, intent, 1));
            } else if (item.getItemId() == R.id.main_menu_recycle_bin) {
                Intent intent = new Intent(activity, RecycleBinActivity.class);
                FileUtils.runAfterAd(activity, new ActivityLaunchAction(this, intent, 2));
            }
        }

        // Always true, so the toolbar treats every item click as handled.
        return true;
    }
}
