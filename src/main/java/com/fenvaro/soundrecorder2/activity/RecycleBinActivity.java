/*
 * Lists the recordings in the recycle-bin folder and lets the user restore or permanently delete
 * them in a multi-select mode, with a themed toolbar, a gift menu item and a banner for
 * non-premium users. onCreate builds a RecordingActions manager with this activity, which
 * implements RecordingAdapter's callbacks (onPathSelected, onRefreshRequested, getItem,
 * onBatchExit, getContext). The manager holds the selection state (selectMode, selectedItems) and
 * starts loading through refreshCurrentPath. FileListAdapter draws recycleFiles, and
 * onPathSelected lists a folder on a background thread. onPrepareOptionsMenu rebuilds the title,
 * menu items and operation bar from multiSelectMode and selectedCount, so code that changes either
 * calls invalidateOptionsMenu.
 */
package com.fenvaro.soundrecorder2.activity;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import audio.recorder.AudioRecorder;

import loader.GiftListener;

import app.common.AppUtils;

import app.dispatch.DispatchTask;

import androidx.fragment.app.e_2;

import selection.FileSelectionModel;

import cache.GiftCache;

import handlers.ContinueWithHandler;

import cutter.listeners.MultiActionClickListener;

import packages.PackageUtils;

import app.recorder.RecordingActions;

import list.DeleteTask;
import recording.RecordingAdapter;

import androidx.core.content.res.ResourcesCompat;

import sound.SoundRecordConstants;

import statusbar.StatusBarHelper;

import androidx.core.graphics.drawable.DrawableCompat;

import app.recorder.ui.FileListAdapter;

//  Activity class that shows deleted recordings (Recycle Bin)  
//  • Lists the recordings stored in the recycle_bin folder  
//  • Multi-select mode with Restore and Delete (disabled while nothing is selected)  
//  • Gift button in the menu  
//  • Banner ad support based on app premium status  
//  • Theme-aware (Light / Dark modes)  

/**
 * Provides the functionality of:
 * 1) Delete the file(s) permanently from Recycle Bin.
 * 2) Restore the recording file(s) from the Recycle Bin.
 */
public class RecycleBinActivity extends BaseActivity implements GiftListener, View.OnClickListener, RecordingAdapter {

    public static final int defaultPosition = 0; 

    // Tracks whether the user is currently selecting multiple recordings  
    public boolean multiSelectMode = false;

    // ==== VIEWS ====
    public Toolbar toolbar;
    public LinearLayout rootLayout;
    public LinearLayout noRecorderFileLayout;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * Inflated from the promotion SDK's toolbar layout rather than this activity's layout, then
     * tied to the gift menu item in onPrepareOptionsMenu and onGiftsLoaded.
     */
    public GiftSwitchView giftView;

    // ==== OPERATION BAR (restore & delete) ====
    public LinearLayout operationBar;
    /**
     * Both buttons are enabled and fully opaque only while selectedCount is nonzero; otherwise
     * they are disabled at half alpha.
     */
    public ImageView restoreButton;
    public ImageView deleteButton;

    // ==== SELECT MENU ITEM ====
    public MenuItem selectMenuItem;

    // ==== MANAGERS ====
    public RecordingActions recycleBinManager;

    // ==== DATA STORAGE ====
    public RecyclerView recyclerView;
    public FileListAdapter adapter;

    public HashMap fileCache;
    // 1 = follow system, 2 = day, 3 = night
    public int themeMode = 1;
    /**
     * The resolved theme: when themeMode is 1, applyTheme sets it to 2 (day) or 3 (night) from the
     * system night mode; otherwise it copies themeMode.
     */
    public int currentTheme = 2;

    public FileInfo currentFile;

    /**
     * Handles toolbar menu clicks; it is attached to the toolbar in onCreate.
     */
    public final ContinueWithHandler menuItemClickListener = new ContinueWithHandler(this,9);

    /**
     * Built on the main looper, so it is tied to the UI thread.
     */
    public final SoundRecordConstants handler = new SoundRecordConstants(this, Looper.getMainLooper(), 4);

    /**
     * recycleFiles backs both the adapter and getItem, and its size decides the select-all icon;
     * directoryFiles is cleared before each new folder listing.
     */
    public final ArrayList recycleFiles = new ArrayList();
    public final ArrayList directoryFiles = new ArrayList();
    /**
     * Drives the "(n)" count in the title, the select-all icon and whether restore and delete are
     * enabled.
     */
    public int selectedCount;


    /**
     * Receives callback from gift manager when the gift list changes.
     */
    @Override
    public final void onGiftsLoaded(ArrayList hiddenListNames) {
        // invalidateOptionsMenu makes onPrepareOptionsMenu check the gift item's visibility again
        // against the new list before the view is rebound.
        GiftCache.setGifts(hiddenListNames);
        invalidateOptionsMenu();
        GiftCache.bindGiftView(this, giftView);
    }

    @Override
    public final boolean onPathSelected(String path) {
        // Returns false only when the path is not an existing directory; listFiles can return null
        // on an I/O error, in which case true is returned and no listing thread starts.
        File fileList = new File(path);
        if (fileList.exists() && fileList.isDirectory()) {
            if (this.directoryFiles != null) {
                this.directoryFiles.clear();
            }
            File[] arr = fileList.listFiles();
            if (arr == null) {
                return true;
            }
            // The listing work runs on a new thread so the UI thread is not held up while the
            // folder is read.
            new Thread(new DispatchTask(19, this, arr)).start();
            return true;
        }
        return false;
    }


    @Override
    public final void onRefreshRequested() {
        // Reloads the folder first, then leaves multi-select so the toolbar and adapter reset
        // against the fresh list.
        this.recycleBinManager.refreshCurrentPath();
        exitMultiSelectMode();
    }

    /**
     * Returns the recording file stored at the given index, or null if out of range.
     */
    @Override
    public final FileInfo getItem(int index) {
        // Valid indices run from 0 to size-1; with three files, index 3 is above 2 and returns
        // null, and on an empty list size-1 is -1, so every index returns null.
        if (index < 0 || index > recycleFiles.size() - 1) {
            return null;
        }
        return (FileInfo) recycleFiles.get(index);
    }

    @Override
    public final void onBatchExit() {
        // Sets the same "restore" extra that onActivityResult forwards, so the screen that opened
        // this one gets a restore flag back.
        Intent intent = new Intent();
        intent.putExtra("restore", true);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request 118 with RESULT_OK is handled; the list is refreshed on every such result,
        // but this activity's own result is set only when the returned intent reports
        // restore=true.
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.getBooleanExtra("restore", false)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("restore", true);
                setResult(Activity.RESULT_OK, resultIntent);
            }
            recycleBinManager.refreshCurrentPath();
        }
    }
    
    @Override
    public final void onBackPressed() {
        // Exit the multi-select mode first. If already exited, press back again to finish the activity.
        if (multiSelectMode) {
            exitMultiSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The selected items are copied into a new list before being given to the selection model,
        // so later changes to selectedItems do not change the batch that DeleteTask runs.
        if (id == R.id.recycle_bin_iv_restore) {
            RecordingActions recyclebinManager = recycleBinManager;
            if (recyclebinManager != null) {
                if (!recyclebinManager.selectMode) {
                    recyclebinManager.selectMode = true;
                }
                ArrayList<FileInfo> toUse = new ArrayList<>(recyclebinManager.selectedItems);
                Context context = recyclebinManager.context;
                FileSelectionModel selectionModel = recyclebinManager.state;
                Activity activity = recyclebinManager.activity;
                selectionModel.setSelection(toUse);
                e_2 operation = new e_2(7, selectionModel, context, activity);
                new DeleteTask(selectionModel, operation).execute();
            }
        } else if (id == R.id.recycle_bin_iv_delete) {
            RecordingActions recyclebinManager2 = recycleBinManager;
            if (recyclebinManager2 != null) {
                // The resolved theme is passed so the delete dialog matches the current day or
                // night look; the third argument is false.
                int theme = currentTheme;
                if (recyclebinManager2.selectMode) {
                    recyclebinManager2.selectMode = false;
                }
                recyclebinManager2.showDeleteDialog(theme, recyclebinManager2.selectedItems, false);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // Update current theme only if set to follow system mode 
        if (themeMode == 1) {

            // Whether the device is currently in Dark Mode
            final boolean isNightMode = ((UiModeManager) getSystemService(UI_MODE_SERVICE)).getNightMode() == UiModeManager.MODE_NIGHT_YES;

            // If system is in Night Mode and theme is not Night Theme → Apply Night Theme
            if (isNightMode) {
                if (currentTheme != 3) {
                    applyTheme();
                }
            } else {
                // If system is NOT in Night Mode and theme is not Day Theme → Switch to Day Theme
                if (currentTheme != 2) {
                    applyTheme();
                }
            }
        }
    }


    // --- ACTIVITY LIFE CYCLE AND REQUIRED SETUP ---
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate sets preferences, so reading "theme" must come after this call.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycle_bin);
        rootLayout = findViewById(R.id.ll_root);
        toolbar = findViewById(R.id.toolbar);
        noRecorderFileLayout = findViewById(R.id.no_recorder_file);
        emptyImage = findViewById(R.id.iv_no_recording_file);
        emptyText = findViewById(R.id.tv_no_recording_file);
        recyclerView = findViewById(R.id.recycle_bin_recyclerview);
        operationBar = findViewById(R.id.recycle_bin_ll_operation_bar);
        restoreButton = findViewById(R.id.recycle_bin_iv_restore);
        deleteButton = findViewById(R.id.recycle_bin_iv_delete);
        giftView = (GiftSwitchView) LayoutInflater.from(this)
                .inflate(net.fenvaro.promotionsdk.R.layout.layout_toolbar_gift_item, null)
                .findViewById(net.fenvaro.promotionsdk.R.id.iv_gift_cover);
        // applyTheme changes rootLayout, toolbar, emptyImage, emptyText and operationBar, so it
        // must run after all of them are found.
        themeMode = preferences.getInt("theme", 1);
        applyTheme();

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new MultiActionClickListener(this,4));

        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        if (!AppUtils.isPremium(this)) {
            // Alternate between the two banner types
            int counter = preferences.getInt("show_banner_number", 0);
            if (counter == 1) {
                preferences.edit().putInt("show_banner_number", 0).apply();
                showBannerAdWithLifecycle();
            } else {
                preferences.edit().putInt("show_banner_number", counter + 1).apply();
                
                loadBannerAd();
            }
        } else {
            // Premium users get no banner and no gift icon; onDestroy likewise skips releasing the
            // gift view for them.
            giftView.setVisibility(View.GONE);
        }
        recycleBinManager = new RecordingActions(this,this);
        // getExternalFilesDir returns null when external storage is unavailable; that null check
        // alone picks which path string becomes the manager's lastPath.
        File recyclebinPath = getExternalFilesDir("recycle_bin");
        if (recyclebinPath != null) {
            recycleBinManager.lastPath=AudioRecorder.recycleBinPath;
        } else {

            recycleBinManager.lastPath="/storage/emulated/0/Android/data/example.tools.voicerecorder/files/recycle_bin";
        }

        adapter = new FileListAdapter(this, this, recycleFiles,recycleBinManager);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
        }
        recyclerView.setHasFixedSize(true);
        // Item animations are switched off so toggling selection redraws rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        String storageState = Environment.getExternalStorageState();
        // The folder is loaded only when external storage reports "mounted"
        // (Environment.MEDIA_MOUNTED) and the list is still empty.
        if (storageState.equals("mounted") && recycleFiles.isEmpty()) {
            recycleBinManager.refreshCurrentPath();
        }

        restoreButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    // --- MENU CREATION ---
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recycle_bin, menu);
        // Stored so onPrepareOptionsMenu can show or hide it; onCreateOptionsMenu runs before the
        // first prepare call, so the field is set by then.
        selectMenuItem = menu.findItem(R.id.ml_menu_select);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!AppUtils.isPremium(this)) {
            GiftSwitchView giftSwitchView = giftView;
            if (giftSwitchView != null) {
                giftSwitchView.release();
            }
        }
    }

    // --- MENU BINDING ---
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem giftItem = menu.findItem(R.id.ml_menu_gift);
        MenuItem selectAllItem = menu.findItem(R.id.ml_menu_select_all);

        // If "multiSelectMode" is false
        if (!multiSelectMode) {
            // Toolbar title
            toolbar.setTitle(getResources().getString(R.string.recycle_bin));
            if (selectAllItem.isVisible()) {
                selectAllItem.setVisible(false);
            }
            // The select action appears only while the list itself is visible, so it is hidden
            // while the empty-state layout shows.
            selectMenuItem.setVisible(recyclerView.getVisibility() == View.VISIBLE);
            // The gift item shows only when a promotion is available and the gift list is not
            // marked hidden.
            if (PackageUtils.isPromotionAvailable(this) && !GiftCache.isHidden()) {
                if (!giftItem.isVisible()) {
                    giftItem.setVisible(true);
                }
                GiftCache.bindGiftMenuItem(this, giftItem, giftView);
            } else if (giftItem.isVisible()) {
                giftItem.setVisible(false);
            }
            if (operationBar.getVisibility() == View.VISIBLE) {
                operationBar.setVisibility(View.GONE);
            }
        } else {
            // Update title
            toolbar.setTitle(getResources().getString(R.string.multi_select_title) + "(" + selectedCount + ")");
            if (giftItem.isVisible()) {
                giftItem.setVisible(false);
            }

            if (selectMenuItem.isVisible()) {
                selectMenuItem.setVisible(false);
            }

            if (operationBar.getVisibility() == View.GONE) {
                operationBar.setVisibility(View.VISIBLE);
            }
            if (!selectAllItem.isVisible()) {
                selectAllItem.setVisible(true);
            }
            // All selected shows the select-all icon, e.g. 3 of 3; 2 of 3 shows the tinted select
            // icon. With no files and nothing selected, 0 equals 0, so the select-all icon shows.
            boolean isSelectAll = selectedCount == (recycleFiles == null ? 0 : recycleFiles.size());
            if (isSelectAll) {
                selectAllItem.setIcon(R.drawable.ic_nav_select_all);
            } else {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_nav_select, null);
                if (currentTheme == 2) {
                    DrawableCompat.setTint(drawable, getResources().getColor(R.color.text_color));
                    selectAllItem.setIcon(drawable);
                } else {
                    DrawableCompat.setTint(drawable, getResources().getColor(R.color.text_color));
                    selectAllItem.setIcon(drawable);
                }
            }

            boolean enabled = selectedCount != 0;
            restoreButton.setEnabled(enabled);
            deleteButton.setEnabled(enabled);
            restoreButton.setAlpha(enabled ? 1.0f : 0.5f);
            deleteButton.setAlpha(enabled ? 1.0f : 0.5f);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    // --- HELPER FUNCTIONS ---
    public final void exitMultiSelectMode() {
        // Does nothing while the manager is null; selectedCount is taken from selectedItems before
        // the adapter's select mode and selection map are cleared.
        RecordingActions recyclebinManager = recycleBinManager;
        if(recyclebinManager!=null){
        selectedCount = recyclebinManager.selectedItems.size();
         multiSelectMode = false;
        // This queues a menu rebuild; onPrepareOptionsMenu then sees multiSelectMode false and
        // hides the operation bar and select-all item.
        invalidateOptionsMenu();
        FileListAdapter fileListAdapter = adapter;
        if (fileListAdapter != null) {
            fileListAdapter.setSelectMode(0, false);
        }
        FileListAdapter fileLitAdapter2 = adapter;
        if (fileLitAdapter2 != null) {
            recycleBinManager.clearSelectionMap(fileLitAdapter2.getSelectionMap());
        }}
    }

    public final void applyTheme() {
        int i = themeMode;
        // Mode 1 follows the system: for example, with the system in night mode, currentTheme
        // becomes 3 and the night style is applied; any other stored mode is used as it stands.
        if (i == 1) {
            if (((UiModeManager) getSystemService(UI_MODE_SERVICE)).getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                currentTheme = 3;
            } else {
                currentTheme = 2;
            }
        } else {
            currentTheme = i;
        }
        if (currentTheme == 2) {

            // The default night mode is set together with the matching style, so AppCompat
            // resources and the activity theme agree.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

            setTheme(R.style.AppTheme);
        } else {

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setTheme(R.style.AppThemeDayNight);
        }
        
        // The day branch asks for dark status and navigation icons on light bars; the other branch
        // uses the dark-mode helper, a title color of -1 (opaque white as an ARGB int) and the
        // dark back icon and empty image.
        if (currentTheme == 2) {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyLightMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            rootLayout.setBackgroundColor(getColor(R.color.content_bg));
            toolbar.setTitleTextColor(getColor(R.color.text_color));
            toolbar.setNavigationIcon(R.drawable.common_ic_back);
            emptyImage.setImageResource(R.drawable.img_empty_view);
            emptyText.setTextColor(getColor(R.color.text_color));
            operationBar.setBackgroundColor(getColor(R.color.main_bottom_layout_bg));
        } else {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyDarkMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            getWindow().getDecorView().setSystemUiVisibility(768);
            rootLayout.setBackgroundColor(getColor(R.color.content_bg));
            toolbar.setTitleTextColor(-1);
            toolbar.setNavigationIcon(R.drawable.common_ic_back_dark);
            emptyImage.setImageResource(R.drawable.img_empty_view_dark);
            emptyText.setTextColor(getColor(R.color.text_color));
            operationBar.setBackgroundColor(getColor(R.color.main_bottom_layout_bg));
        }
    }

    @Override
    public final Context getContext() {
        // The activity itself serves as the context that RecordingAdapter callers receive.
        return this;
    }
}
