/*
 * Feeds a RecyclerView with recording rows for one of two screens: the main file list (listType 0)
 * or the recycle bin (listType 1), picked by which constructor runs. Rows come from an
 * AsyncListDiffer's current list, and onBindViewHolder fills each row and wires click and
 * long-click listeners that carry its position. Selection is not kept in the adapter. It lives in
 * a position-to-Boolean HashMap on the hosting activity, reached through getSelectionMap and
 * setSelectionMap. Binding seeds a false entry for each new position; toggleSelection or
 * selectItem flip entries and recount through RecordingActions.updateSelection.
 */
package app.recorder.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.recorder.RecordingActions;

import com.bumptech.glide.e_2;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.BaseActivity;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.model.FileInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the main list, 1 for the recycle bin; it is final and the two constructors only ever
     * set one of these, and every switch below branches on it.
     */
    public final int listType;
    /**
     * Cast to MainActivity or RecycleBinActivity according to listType wherever screen-specific
     * fields are needed.
     */
    public final BaseActivity activity;
    public final Context context;

    /**
     * Source of row count and row lookup; items is handed to it once at construction and not read
     * again by this class.
     */
    public final AsyncListDiffer differ;
    public final List items;
    /**
     * Takes the selection map and exposes selectedItems, whose size is copied into the activity's
     * selectedCount.
     */
    public final RecordingActions selection;
    /**
     * When true, rows show a checkbox in place of their action icons; set by setSelectMode and
     * read on every bind.
     */
    public boolean inSelectMode;

    public FileListAdapter(MainActivity activity, Context context, List list, RecordingActions selection) {
        this.listType = 0;
        this.activity = activity;
        // Replacing the activity's map drops any selection left from an earlier adapter.
        activity.selectionMap = new HashMap();
        this.selection = selection;
        this.context = context;
        this.items = list;
        this.differ = new AsyncListDiffer(this, new FileDiffCallback());
        // getItemCount and getFileInfo read from the differ, so the list must be submitted here
        // for any row to show.
        this.differ.submitList(items);
    }

    public FileListAdapter(RecycleBinActivity activity, Context context, ArrayList list, RecordingActions selection) {
        this.listType = 1;
        this.activity = activity;
        // Same reset for the recycle bin, whose selection map is the field fileCache.
        activity.fileCache = new HashMap<>();
        this.selection = selection;
        this.context = context;
        this.items = list;
        this.differ = new AsyncListDiffer(this, new FileDiffCallback(0));
        this.differ.submitList(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Any listType other than 1 falls to default and gets the main-list row layout.
        switch (this.listType) {
            default: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.item_file_information, viewGroup, false);
                FileViewHolder fileViewHolder = new FileViewHolder(view);
                // Field names differ from the view IDs: durationView is the modified_time view and
                // dateView the file_time_length view, so go by the IDs when changing bind code.
                fileViewHolder.nameView = view.findViewById(R.id.file_name);
                fileViewHolder.sizeView = view.findViewById(R.id.file_size);
                fileViewHolder.durationView = view.findViewById(R.id.modified_time);
                fileViewHolder.dateView = view.findViewById(R.id.file_time_length);
                fileViewHolder.playIcon = view.findViewById(R.id.iv_crop);
                fileViewHolder.moreIcon = view.findViewById(R.id.iv_more);
                fileViewHolder.checkBox = view.findViewById(R.id.file_checkbox);
                fileViewHolder.rootLayout = view.findViewById(R.id.main_cl_content);
                fileViewHolder.selectedOverlay = view.findViewById(R.id.item_divider_line);
                return fileViewHolder;
            }
            case 1: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.item_recycle_bin, viewGroup, false);
                RecordItemViewHolder recordIndexViewHolder = new RecordItemViewHolder(view);
                recordIndexViewHolder.titleView = view.findViewById(R.id.file_name);
                // Here dateView is the file_size view and durationView the modified_time view,
                // which matches what onBindViewHolder writes into them.
                recordIndexViewHolder.dateView = view.findViewById(R.id.file_size);
                recordIndexViewHolder.durationView = view.findViewById(R.id.modified_time);
                recordIndexViewHolder.subtitleView = view.findViewById(R.id.file_time_length);
                recordIndexViewHolder.checkBox = view.findViewById(R.id.file_checkbox);
                recordIndexViewHolder.iconView = view.findViewById(R.id.iv_more);
                recordIndexViewHolder.container = view.findViewById(R.id.main_cl_content);
                recordIndexViewHolder.divider = view.findViewById(R.id.item_divider_line);
                return recordIndexViewHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        switch (listType) {
            case 1: {
                RecordItemViewHolder recordItemViewHolder = (RecordItemViewHolder) viewHolder;
                RecycleBinActivity activity = (RecycleBinActivity) this.activity;
                // Each bind overwrites activity.currentFile, so it holds only the row most
                // recently bound.
                activity.currentFile = getFileInfoAt(n);
                // A position at or past the end of the differ's list yields null and the row is
                // left unchanged.
                if (activity.currentFile != null) {
                    // Colors are set on every bind because recycled holders come back with
                    // whatever the previous row set.
                    recordItemViewHolder.titleView.setTextColor(activity.getColor(R.color.text_color));
                    recordItemViewHolder.subtitleView.setTextColor(activity.getColor(R.color.text_des_color));
                    recordItemViewHolder.dateView.setTextColor(activity.getColor(R.color.text_des_color));
                    recordItemViewHolder.durationView.setTextColor(activity.getColor(R.color.text_des_color));
                    String string = activity.currentFile.fileName;
                    recordItemViewHolder.titleView.setText(string);
                    // The listener keeps position n and type code 1; the long-click behavior lives
                    // in AdapterLongClickListener.
                    recordItemViewHolder.container.setOnLongClickListener(new AdapterLongClickListener(this, n, 1));
                    if (!this.inSelectMode) {
                        // 4 is INVISIBLE and 0 is VISIBLE, so the hidden view still keeps its
                        // space and the row layout does not shift.
                        recordItemViewHolder.checkBox.setVisibility(4);
                        recordItemViewHolder.iconView.setVisibility(0);
                    } else {
                        recordItemViewHolder.checkBox.setVisibility(0);
                        recordItemViewHolder.iconView.setVisibility(4);
                    }
                    // The last row is counted against activity.recycleFiles, not the differ's
                    // list; both branches exist so a reused holder loses or regains its divider.
                    if (n == activity.recycleFiles.size() - 1) {
                        if (recordItemViewHolder.divider.getVisibility() == 0) {
                            recordItemViewHolder.divider.setVisibility(4);
                        }
                    } else if (recordItemViewHolder.divider.getVisibility() == 4) {
                        recordItemViewHolder.divider.setVisibility(0);
                    }
                    // Codes 0, 1 and 2 tell RecycleBinItemClickListener whether the checkbox, the
                    // icon or the whole row was tapped.
                    recordItemViewHolder.checkBox.setOnClickListener(new RecycleBinItemClickListener(this, n, 0));
                    recordItemViewHolder.iconView.setOnClickListener(new RecycleBinItemClickListener(this, n, 1));
                    recordItemViewHolder.container.setOnClickListener(new RecycleBinItemClickListener(this, n, 2));
                    // A stored entry restores the tick when a row scrolls back into view. A
                    // missing one is seeded as false, so toggleSelection, which only flips entries
                    // that already exist, can select this position later.
                    if (!this.getSelectionMap().isEmpty() && this.getSelectionMap().get(n) != null) {
                        recordItemViewHolder.checkBox.setChecked((boolean) this.getSelectionMap().get(n));
                    } else {
                        recordItemViewHolder.checkBox.setChecked(false);
                        activity.fileCache.put(n, false);
                        this.setSelectionMap(activity.fileCache);
                    }
                    recordItemViewHolder.subtitleView.setText(e_2.u((int) activity.currentFile.totaltime));
                    // The modification time is formatted anew on each bind as year/month/day
                    // hour:minute.
                    recordItemViewHolder.durationView.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm"
                    ).format(new Date(activity.currentFile.ModifiedDate)));
                    // Sizes use 1000, not 1024. 2,500,000 bytes gives l = 2500 and shows 2MB,
                    // because the MB value is truncated. 999,999 bytes gives l = 999 and shows
                    // 999KB.
                    long l = (int) (activity.currentFile.fileSize / 1000L);
                    if (l < 1000L) {
                        recordItemViewHolder.dateView.setText(l + "KB");
                    } else {
                        recordItemViewHolder.dateView.setText((int) l / 1000 + "MB");
                    }
                }
                return;
            }
            case 0: {
                FileViewHolder holder = (FileViewHolder) viewHolder;
                MainActivity mainActivity = (MainActivity) this.activity;
                mainActivity.currentFileInfo = getFileInfo(n);
                if (mainActivity.currentFileInfo != null) {
                    holder.nameView.setTextColor(mainActivity.getColor(R.color.text_color));
                    holder.dateView.setTextColor(mainActivity.getColor(R.color.text_des_color));
                    holder.sizeView.setTextColor(mainActivity.getColor(R.color.text_des_color));
                    holder.durationView.setTextColor(mainActivity.getColor(R.color.text_des_color));
                    // pendingPath holds the search text; when it is empty, no match is looked for
                    // and the plain name is shown.
                    if (TextUtils.isEmpty(mainActivity.pendingPath)) {
                        holder.nameView.setText(mainActivity.currentFileInfo.fileName);
                    } else if (mainActivity.currentFileInfo.fileName.toLowerCase().contains(mainActivity.pendingPath.toLowerCase())) {
                        // Both strings are lowercased so the match ignores case, then the index
                        // cuts the original name. For the name Meeting_01 and the search TING,
                        // startIndex is 3 and pathLength 4, giving Mee, ting and _01, with ting
                        // shown bold red.
                        int startIndex = mainActivity.currentFileInfo.fileName.toLowerCase().indexOf(mainActivity.pendingPath.toLowerCase());
                        int pathLength = mainActivity.pendingPath.length();
                        // File name parts are escaped so they are shown as text, not as markup
                        String start = TextUtils.htmlEncode(mainActivity.currentFileInfo.fileName.substring(0, startIndex));
                        String highlighted = TextUtils.htmlEncode(mainActivity.currentFileInfo.fileName.substring(startIndex, startIndex + pathLength));
                        String end = TextUtils.htmlEncode(mainActivity.currentFileInfo.fileName.substring(startIndex + pathLength, mainActivity.currentFileInfo.fileName.length()));
                        // Only the wrapping tags are markup; Html.fromHtml turns them into bold
                        // and color spans around the matched part.
                        Spanned spanned = Html.fromHtml(start + "<strong><font color=#ff0000>" + highlighted + "</font></strong>" + end);
                        holder.nameView.setText(spanned);
                    } else {
                        holder.nameView.setText(mainActivity.currentFileInfo.fileName);
                    }
                    // The last row gets a dp_60 bottom margin and hides its item_divider_line
                    // view. Other rows reset the margin to 0 and show the view, because holders
                    // move between positions.
                    if (n == mainActivity.fileList.size() - 1) {
                        int dimen = (int) this.context.getResources().getDimension(R.dimen.dp_60);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootLayout.getLayoutParams();
                        params.bottomMargin = dimen;
                        holder.rootLayout.setLayoutParams(params);
                        if (holder.selectedOverlay.getVisibility() == View.VISIBLE) {
                            holder.selectedOverlay.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootLayout.getLayoutParams();
                        params.bottomMargin = 0;
                        holder.rootLayout.setLayoutParams(params);
                        if (holder.selectedOverlay.getVisibility() == View.INVISIBLE) {
                            holder.selectedOverlay.setVisibility(View.VISIBLE);
                        }
                    }
                    // Long-click type code 0 marks this as a main-list row for
                    // AdapterLongClickListener.
                    holder.rootLayout.setOnLongClickListener(
                            new AdapterLongClickListener(this, n, 0));
                    // 8 is GONE, so in select mode the checkbox takes the icons' space instead of
                    // leaving gaps.
                    if (!this.inSelectMode) {
                        holder.checkBox.setVisibility(8);
                        holder.playIcon.setVisibility(View.VISIBLE);
                        holder.moreIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.playIcon.setVisibility(8);
                        holder.moreIcon.setVisibility(8);
                    }
                    // Codes 0 to 3 tell AdapterClickListener whether the checkbox, the row,
                    // playIcon or moreIcon was tapped.
                    holder.checkBox.setOnClickListener(new AdapterClickListener(this, n, 0));
                    holder.rootLayout.setOnClickListener(new AdapterClickListener(this, n, 1));
                    holder.playIcon.setOnClickListener(new AdapterClickListener(this, n, 2));
                    holder.moreIcon.setOnClickListener(new AdapterClickListener(this, n, 3));
                    // Same restore-or-seed rule as the recycle bin, so selectItem finds an entry
                    // for every bound position.
                    if (!this.getSelectionMap().isEmpty() && this.getSelectionMap().get(n) != null) {
                        holder.checkBox.setChecked((boolean) this.getSelectionMap().get(n));
                    } else {
                        holder.checkBox.setChecked(false);
                        mainActivity.selectionMap.put(n, false);
                        this.setSelectionMap(mainActivity.selectionMap);
                    }
                    holder.dateView.setText(e_2.u((int) mainActivity.currentFileInfo.totaltime));
                    holder.durationView.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(mainActivity.currentFileInfo.ModifiedDate)));
                    // Same 1000-based KB and MB display as the recycle-bin branch.
                    long l = (int) (mainActivity.currentFileInfo.fileSize / 1000L);
                    if (l < 1000L) {
                        holder.sizeView.setText(l + "KB");
                    } else {
                        holder.sizeView.setText((int) l / 1000 + "MB");
                    }
                }
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // All three branches return the same count, the size of the differ's current list.
        switch (listType) {
            case 1:
                return this.differ.getCurrentList().size();
            case 0:
                return this.differ.getCurrentList().size();
            default:
                return this.differ.getCurrentList().size();
        }
    }

    /**
     * n is a position to toggle, or negative to change the mode without touching any row; bl is
     * the new select-mode state.
     */
    public void setSelectMode(int n, boolean bl) {
        switch (listType) {
            case 1: {
                RecycleBinActivity binActivity = (RecycleBinActivity) this.activity;
                // With bl false only inSelectMode changes and the rows rebind; the selection map
                // is kept as it is.
                if (bl) {
                    if (n >= 0) {
                        binActivity.adapter.toggleSelection(n);
                    } else {
                        // A negative n still turns on multiSelectMode and recounts the selection
                        // from the current map.
                        if (!binActivity.multiSelectMode) {
                            binActivity.multiSelectMode = true;
                        }
                        selection.updateSelection(this.getSelectionMap());
                        binActivity.selectedCount = selection.selectedItems.size();
                        binActivity.invalidateOptionsMenu();
                    }
                }
                this.inSelectMode = bl;
                // Rebinding every row is what swaps checkboxes and icons on screen, since
                // onBindViewHolder reads inSelectMode.
                binActivity.adapter.notifyDataSetChanged();
                return;
            }
            case 0: {
                MainActivity mainActivity = (MainActivity) this.activity;
                if (bl) {
                    if (n >= 0) {
                        mainActivity.adapter.selectItem(n);
                    }
                    // Entering select mode hides the recording bar and shows the batch bar. It
                    // also disables the search field and clear icon, hides the count and batch
                    // icon, and closes the keyboard.
                    mainActivity.recordingBottomBg.setVisibility(8);
                    mainActivity.batchBottomLayout.setVisibility(0);
                    mainActivity.normalMode = false;
                    selection.updateSelection(this.getSelectionMap());
                    mainActivity.selectedCount = selection.selectedItems.size();
                    mainActivity.invalidateOptionsMenu();
                    mainActivity.searchEditText.setEnabled(false);
                    mainActivity.clearSearchIcon.setEnabled(false);
                    mainActivity.applySearchStyle(false);
                    mainActivity.recordingNumText.setVisibility(8);
                    mainActivity.enterBatchIcon.setVisibility(8);
                    mainActivity.hideKeyboard(mainActivity);
                }
                this.inSelectMode = bl;
            }
        }
    }

    /**
     * Returns the activity's map for the current listType, creating and storing an empty one first
     * if it is null. The final null return needs a listType other than 0 or 1, which neither
     * constructor sets.
     */
    public HashMap getSelectionMap() {
        switch (listType) {
            case 1: {
                RecycleBinActivity binActivity = (RecycleBinActivity) this.activity;
                return binActivity.fileCache != null ? binActivity.fileCache : (binActivity.fileCache = new HashMap());
            }
            case 0: {
                MainActivity mainActivity = (MainActivity) this.activity;
                return mainActivity.selectionMap != null ? mainActivity.selectionMap : (mainActivity.selectionMap = new HashMap());
            }
        }
        return null;
    }

    /**
     * Returns null when n is at or past the end of the differ's list, which makes onBindViewHolder
     * skip the row; getFileInfoAt behaves the same way.
     */
    public FileInfo getFileInfo(int n) {
        return this.differ != null && this.differ.getCurrentList().size() > n ? (FileInfo) this.differ.getCurrentList().get(n) : null;
    }

    public FileInfo getFileInfoAt(int n) {
        return this.differ != null && this.differ.getCurrentList().size() > n ? (FileInfo) this.differ.getCurrentList().get(n) : null;
    }

    /**
     * Stores the map back on the activity; the callers in this class pass the activity's own map,
     * so it is reassigned to itself.
     */
    public void setSelectionMap(HashMap hashMap) {
        switch (listType) {
            case 1: {
                RecycleBinActivity binActivity = (RecycleBinActivity) this.activity;
                binActivity.fileCache = hashMap;
                return;
            }
            case 0: {
                MainActivity mainActivity = (MainActivity) this.activity;
                mainActivity.selectionMap = hashMap;
            }
        }
    }

    /**
     * Works only for the recycle bin: the cast fails on a main-list adapter. It flips an existing
     * entry from false to true or back again. A position with no entry stays unselected, because
     * no entry is added. Either way the count is recomputed from the whole map.
     */
    public void toggleSelection(int n) {
        if (n < 0) {
            return;
        }
        RecycleBinActivity binActivity = (RecycleBinActivity) this.activity;
        if (binActivity.fileCache.get(n) != null) {
            if (!(boolean) binActivity.fileCache.get(n)) {
                binActivity.fileCache.put(n, true);
            } else {
                binActivity.fileCache.put(n, false);
            }
            this.setSelectionMap(binActivity.fileCache);
        }
        selection.updateSelection(binActivity.fileCache);
        binActivity.selectedCount = selection.selectedItems.size();
        // Any toggle leaves the bin in multi-select mode and refreshes the options menu so it can
        // show the new count.
        if (!binActivity.multiSelectMode) {
            binActivity.multiSelectMode = true;
        }
        binActivity.invalidateOptionsMenu();
    }

    /**
     * Main-list counterpart of toggleSelection, with the same rule of flipping only existing
     * entries; the cast fails on a recycle-bin adapter.
     */
    public void selectItem(int n) {
        if (n < 0) {
            return;
        }
        MainActivity mainActivity = (MainActivity) this.activity;
        if (mainActivity.selectionMap.get(n) != null) {
            if (!(boolean) mainActivity.selectionMap.get(n)) {
                mainActivity.selectionMap.put(n, true);
            } else {
                mainActivity.selectionMap.put(n, false);
            }
            this.setSelectionMap(mainActivity.selectionMap);
        }
        // The batch bar is shown whenever isNoneSelected reports a selection; when nothing is
        // selected the bars are left as they are.
        if (!MainActivity.isNoneSelected(mainActivity)) {
            mainActivity.recordingBottomBg.setVisibility(8);
            mainActivity.batchBottomLayout.setVisibility(0);
        }
        selection.updateSelection(mainActivity.selectionMap);
        mainActivity.selectedCount = selection.selectedItems.size();
        mainActivity.normalMode = false;
        mainActivity.invalidateOptionsMenu();
    }
}
