/*
 * Handles taps on file-list rows, with kind choosing the action. Kind 0 toggles the row in the
 * main screen's selection map and switches that screen into batch mode. Kind 1 opens playback, or
 * selects the row when the list is in select mode. Kind 2 starts the cutter screen for the file,
 * and any other kind opens the more-actions dialog. Kinds 0 to 2 cast the adapter's activity field
 * to MainActivity, so they work only inside that screen.
 */
package app.recorder.ui;

import android.content.Intent;
import android.view.View;

import app.persistent.map.FileActionListener;
import app.promotion.PromotionHelper;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.dialog.ItemMoreDialog;
import com.fenvaro.soundrecorder2.model.FileInfo;
import utils.FileUtils;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0, 1 and 2 falls to the more-actions
     * dialog.
     */
    public final int kind;
    public final FileListAdapter adapter;
    /**
     * The adapter index is captured once here and used unchanged on every click, so it always acts
     * on whatever row now sits at that index.
     */
    public final int position;

    public AdapterClickListener(FileListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind= this.kind;
        int position = this.position;
        FileListAdapter adapter = this.adapter;
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) adapter.activity;
                // A three-way toggle in which a missing entry and false both become true, and true
                // becomes false. For example, the first tap at position 3 stores true, the second
                // stores false and the third stores true again. The map is pushed to the adapter
                // after each change.
                if (activity.selectionMap.get(position) == null) {
                    activity.selectionMap.put(position, true);
                    adapter.setSelectionMap(activity.selectionMap);
                } else {
                    if (((Boolean) activity.selectionMap.get(position)).booleanValue()) {
                        activity.selectionMap.put(position, false);
                        adapter.setSelectionMap(activity.selectionMap);
                    } else {
                        activity.selectionMap.put(position, true);
                        adapter.setSelectionMap(activity.selectionMap);
                    }
                }
                // The bottom bars are swapped only while something is selected. Deselecting the
                // last item leaves them as they are, but normalMode is still cleared below.
                if (!MainActivity.isNoneSelected(activity)) {
                    activity.recordingBottomBg.setVisibility(View.GONE);
                    activity.batchBottomLayout.setVisibility(View.VISIBLE);
                }
                adapter.selection.updateSelection(activity.selectionMap);

                // selectedCount copies the size of the adapter's selection after updateSelection,
                // and invalidateOptionsMenu makes the menu rebuild for the new count and mode.
                activity.selectedCount = adapter.selection.selectedItems.size();
                activity.normalMode = false;
                activity.invalidateOptionsMenu();
                break;
            }
            case 1:
                FileInfo info = adapter.getFileInfo(position);
                MainActivity activity1 = (MainActivity) adapter.activity;
                // Select mode is read from the activity's current adapter, not from this
                // listener's adapter, and both listType cases read the same inSelectMode flag.
                FileListAdapter adapter1 = activity1.adapter;
                boolean selectMode2=false;
                switch (adapter1.listType){
                    case 0:
                        selectMode2=adapter1.inSelectMode;
                        break;
                    default:
                        selectMode2=adapter1.inSelectMode;
                        break;
                }
                if (!selectMode2) {
                    Intent intent = new Intent(activity1, PlaySoundRecordActivity.class);
                    // The playback intent is not started here; it is handed, with the adapter and
                    // the file, to the runnable that FileUtils.runWithActivity receives.
                    FileUtils.runWithActivity(activity1, new androidx.transition.i_2(1, adapter, info, intent));
                } else {
                    // In select mode the tap only marks the row, and only that row is redrawn.
                    adapter1.selectItem(position);
                    activity1.adapter.notifyItemChanged(position);
                }
                break;
            case 2:
                // The tap is ignored whenever FileUtils.isFastClick(500) reports a fast click.
                if (!FileUtils.isFastClick(500)) {
                    MainActivity activity = (MainActivity) adapter.activity;
                    FileInfo fileInfo = adapter.getFileInfo(position);
                    // pendingAction is set before the permission check, so it is 2 even when
                    // checkStoragePermission returns false or fileInfo is null.
                    activity.pendingAction = 2;
                    if (activity.checkStoragePermission() && fileInfo != null) {
                        // The name handed to the cutter is derived with argument 4. It is
                        // recomputed with 5 only when the file name contains "3gpp" and the second
                        // helper returns exactly "3gpp".
                        String fileName = com.google.android.gms.measurement.internal.a_2.i(fileInfo.fileName, 4, 0);
                        if (fileInfo.fileName.contains("3gpp")) {
                            String file = com.bumptech.glide.c_2.n(fileInfo.fileName);
                            if (file.equals("3gpp")) {
                                fileName = com.google.android.gms.measurement.internal.a_2.i(fileInfo.fileName, 5, 0);
                            }
                        }
                        PromotionHelper.startCutterActivity(activity, fileName, fileInfo.filePath);
                    }
                }
                break;
            default:
                // getClass throws NullPointerException when adapter is null, before the dialog is
                // built. The dialog gets the adapter's context and a FileActionListener for this
                // position with kind 4.
                adapter.getClass();
                new ItemMoreDialog(adapter.context, new FileActionListener(position, 4, adapter)).show();
                break;
        }
    }
}
