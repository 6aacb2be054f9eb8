/*
 * Runs the main screen of a sound recorder: a searchable list of recordings with a batch mode for
 * sharing and deleting, a record button that passes through permission checks, light or dark
 * styling, and the exit and rate flow on back press. fileList is handed to FileListAdapter, and
 * fileManager (a RecordingActions) fills and refreshes it, calling back through the
 * RecordingAdapter methods implemented here. normalMode and selectedCount decide what
 * onPrepareOptionsMenu shows, so changing either must be followed by invalidateOptionsMenu.
 * onCreate must bind every view before applyTheme runs, since applyTheme writes to them. It then
 * sets up the static GiftCache state for promotions, update checks and ad consent once, and
 * onDestroy resets that state so the next creation runs the setup again.
 */
package com.fenvaro.soundrecorder2.activity;

import ads.promotion.ConsentFailureHandler;
import ads.promotion.ConsentUpdateHandler;
import ads.promotion.PromotionAdsManager;

import ads.AdsAppInterface;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import android.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.factory.BillingFactory;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import cache.GiftCache;

import callback.ConsentCallback;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.dialog.CommonDialog;
import com.fenvaro.soundrecorder2.dialog.RenameDialog;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

import app.backup.ui.BackupCompatUtils;

import functions.ConsentParams;
import region.RegionChecker;

import fenvaro.iab.lib.vip.cos_view.KuxunVipSaleBannerView1;

import config.MissingStatisticsConfigException;

import loader.GiftListener;
import gift.RateCallback;

import app.promotion.PromotionHelper;
import app.promotion.SoundRecorderReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import app.recorder.RecordingActions;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialogHelper;

import promotion.PackageUtils;

import audio.recorder.AudioRecorder;

import recording.RecordingAdapter;

import com.google.android.ump.ConsentRequestParameters;

import support.AppUtils;

import app.crashreport.Dispatcher;

import statusbar.StatusBarHelper;

import app.recorder.ui.ActivityFinishCallback;
import app.recorder.ui.FileListAdapter;
import ui.FileSortComparator;
import ui.MainClickListener;
import app.recorder.ui.MainMenuItemListener;
import app.recorder.ui.PurchaseStateListener;
import app.recorder.ui.RecordPermissionRunnable;

import utils.FileUtils;
import utils.MimeUtils;
import utils.PurchaseCheckTask;

import cutter.listeners.CutterTextWatcher;

/**
 * Serves as the RecordingAdapter callback target for RecordingActions and as the GiftListener for
 * promotion loading, and handles clicks on its own record, batch, share and delete buttons.
 */
public class MainActivity extends BaseActivity implements RecordingAdapter, View.OnClickListener, GiftListener {
    /**
     * Used as the loop start, the null-list size and the select-mode argument wherever zero is
     * needed.
     */
    public static final int DEFAULT_ZERO = 0;
    public Toolbar toolbar;
    public ImageView titleImage;
    public View moreView;
    public ConstraintLayout hasFileLayout;
    public LinearLayout searchLayout;
    public ImageView searchIcon;
    public EditText searchEditText;
    public ImageView clearSearchIcon;
    public TextView recordingNumText;
    public ImageView enterBatchIcon;
    public RecyclerView recyclerView;
    public LinearLayout noRecordingLayout;
    public ImageView noRecordingIcon;
    public TextView noRecordingText;
    public TextView noRecordingDesText;
    public LinearLayout recordingBottomBg;
    public ImageView recordingIcon;
    public LinearLayout batchBottomLayout;
    public ImageView shareIcon;
    public ImageView deleteIcon;
    public MenuItem selectAllMenuItem;
    public MenuItem sortMenuItem;
    public MenuItem moreMenuItem;
    public MenuItem vipMenuItem;
    public FileListAdapter adapter;
    public SoundRecorderReceiver fileChangeReceiver;
    public RecordingActions fileManager;
    public RenameDialog renameDialog;
    /**
     * Position read by the write-settings result (request 301) through getItem, so it must still
     * point at the intended row when that result comes back.
     */
    public int selectedPosition;
    /**
     * Action to resume once storage permission is granted: 3 opens the recorder and 0 opens the
     * write-settings screen; any other value does nothing in onRequestPermissionsResult.
     */
    public int pendingAction = 0;
    public ConstraintLayout rootLayout;
    /**
     * Must be one of "duration", "date" or "size" for sortFileList to sort at all.
     */
    public String sortType = "date";
    /**
     * Given to FileListAdapter in onCreate and read by getItem; onDestroy sets it to null, so
     * nothing may touch it after the activity is destroyed.
     */
    public ArrayList<FileInfo> fileList = new ArrayList<>();
    /**
     * Emptied in onPathSelected before a new directory scan is started.
     */
    public final ArrayList scanResults = new ArrayList<>();
    public ArrayList cachedList = new ArrayList<>();
    /**
     * Holds the most recently started scan task from onPathSelected.
     */
    public AsyncTask scanTask;
    /**
     * Expected to use the Integer keys 0 to size-1, which is the only way isNoneSelected reads it.
     */
    public HashMap selectionMap;
    public FileInfo currentFileInfo;
    public String pendingPath;
    public boolean normalMode = true;
    /**
     * Set to true whenever the list is reloaded after an outside change (a refresh request, a cut
     * that saved, a restore).
     */
    public boolean needsRefresh = false;
    /**
     * Loaded from the "theme" preference in onCreate; 1 means follow the system night mode, and
     * any other value is copied to currentTheme as it is.
     */
    public int themeMode = 1;
    /**
     * Shown in the batch-mode title and compared with fileList's size to pick the select-all icon.
     */
    public int selectedCount = 0;
    /**
     * 2 selects the light styling in applyTheme and applySearchStyle; every other value takes the
     * dark branch.
     */
    public int currentTheme = 2;
    public final MainMenuItemListener menuItemClickListener = new MainMenuItemListener(this);

    /**
     * Returns true when the map is null or empty, or when every entry from key 0 to size-1 is
     * false. For example {0:false, 1:true} returns false at key 1, and {0:false, 1:false} returns
     * true.
     */
    public static boolean isNoneSelected(MainActivity activity) {
        // Dereferences the argument so that a null activity throws here, outside the try block.
        activity.getClass();
        try {
            HashMap mapVar = activity.selectionMap;
            if (mapVar != null && mapVar.size() > 0) {
                // A key missing from 0 to size-1 makes get return null, and unboxing it throws a
                // NullPointerException; the catch below swallows it and the method answers true.
                for (int i = DEFAULT_ZERO; i < activity.selectionMap.size(); i++) {
                    if (((Boolean) activity.selectionMap.get(Integer.valueOf(i))).booleanValue()) {
                        return false;
                    }
                }
                return true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Switches only between GONE and VISIBLE; an icon that is INVISIBLE stays as it is whichever
     * value is passed.
     */
    public static void setEnterBatchVisible(MainActivity activity, boolean visible) {
        if (visible) {
            if (activity.enterBatchIcon.getVisibility() == View.GONE) {
                activity.enterBatchIcon.setVisibility(View.VISIBLE);
            }
        } else if (activity.enterBatchIcon.getVisibility() == View.VISIBLE) {
            activity.enterBatchIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Works out currentTheme first and then styles the window and every bound view, so it may only
     * run once onCreate has found all the views. With themeMode 1 and the system in night mode,
     * currentTheme becomes 3 and the dark branch runs; with themeMode 1 and the system not in
     * night mode, it becomes 2.
     */
    public final void applyTheme() {
        if (themeMode == 1) {
            if (((UiModeManager) getSystemService(UI_MODE_SERVICE)).getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                currentTheme = 3;
            } else {
                currentTheme = 2;
            }
        } else {
            currentTheme = themeMode;
        }
        // The night mode and style are set before the colours below, which are then read from the
        // newly set theme.
        if (currentTheme == 2) {
            AppCompatDelegate.setDefaultNightMode(1);
            setTheme(R.style.AppTheme);
        } else {
            AppCompatDelegate.setDefaultNightMode(2);
            setTheme(R.style.AppThemeDayNight);
        }
        if (currentTheme == 2) {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyLightMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            getWindow().getDecorView().setSystemUiVisibility(8208);
            rootLayout.setBackgroundColor(getColor(R.color.content_bg));
            toolbar.setTitleTextColor(getColor(R.color.text_color));
            toolbar.setNavigationIcon(R.drawable.common_ic_back);
            titleImage.setImageResource(R.drawable.sign_title);
            searchLayout.setBackgroundResource(R.drawable.search_bg);
            applySearchStyle(true);
            recordingNumText.setTextColor(getColor(R.color.main_des_color));
            noRecordingIcon.setImageResource(R.drawable.img_empty_view);
            noRecordingText.setTextColor(getColor(R.color.text_color));
            noRecordingDesText.setTextColor(getColor(R.color.text_des_color));
            batchBottomLayout.setBackgroundColor(getColor(R.color.main_bottom_layout_bg));
            // Returns so that the dark styling after this block runs only when currentTheme is not
            // 2.
            return;
        }
        StatusBarHelper.reset(this);
        StatusBarHelper.applyDarkMode(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
        getWindow().getDecorView().setSystemUiVisibility(768);
        rootLayout.setBackgroundColor(getColor(R.color.content_bg));
        toolbar.setTitleTextColor(-1);
        toolbar.setNavigationIcon(R.drawable.common_ic_back_dark);
        titleImage.setImageResource(R.drawable.sign_title2);
        searchLayout.setBackgroundResource(R.drawable.search_bg);
        applySearchStyle(true);
        recordingNumText.setTextColor(getColor(R.color.main_des_color));
        noRecordingIcon.setImageResource(R.drawable.img_empty_view_dark);
        noRecordingText.setTextColor(getColor(R.color.text_color));
        noRecordingDesText.setTextColor(getColor(R.color.text_des_color));
        batchBottomLayout.setBackgroundColor(getColor(R.color.main_bottom_layout_bg));
    }

    /**
     * Picks one of four looks from the theme (2 or any other) and whether searching is allowed.
     * Every branch uses the same cancel drawable, tinted with the normal or disabled description
     * colour.
     */
    public final void applySearchStyle(boolean editable) {
        if (currentTheme == 2) {
            if (editable) {
                searchIcon.setImageResource(R.drawable.home_ic_search);
                searchEditText.setTextColor(getColor(R.color.text_color));
                searchEditText.setHintTextColor(getColor(R.color.text_des_color));
                Drawable searchCancelDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.home_ic_search_cancel, null);
                DrawableCompat.setTint(searchCancelDrawable, getResources().getColor(R.color.text_des_color));
                clearSearchIcon.setImageDrawable(searchCancelDrawable);
                return;
            }
            searchIcon.setImageResource(R.drawable.home_ic_search_no_enable);
            searchEditText.setTextColor(getColor(R.color.text_color_no_enable));
            searchEditText.setHintTextColor(getColor(R.color.text_des_color_no_enable));
            Drawable searchCancelDrawable2 = ResourcesCompat.getDrawable(getResources(), R.drawable.home_ic_search_cancel, null);
            DrawableCompat.setTint(searchCancelDrawable2, getResources().getColor(R.color.text_des_color_no_enable));
            clearSearchIcon.setImageDrawable(searchCancelDrawable2);
        } else if (editable) {
            searchIcon.setImageResource(R.drawable.home_ic_search_dark);
            searchEditText.setTextColor(getColor(R.color.text_color));
            searchEditText.setHintTextColor(getColor(R.color.text_des_color));
            Drawable searchCancelDrawable3 = ResourcesCompat.getDrawable(getResources(), R.drawable.home_ic_search_cancel, null);
            DrawableCompat.setTint(searchCancelDrawable3, getResources().getColor(R.color.text_des_color));
            clearSearchIcon.setImageDrawable(searchCancelDrawable3);
        } else {
            searchIcon.setImageResource(R.drawable.home_ic_search_no_enable_dark);
            searchEditText.setTextColor(getColor(R.color.text_color_no_enable));
            searchEditText.setHintTextColor(getColor(R.color.text_des_color_no_enable));
            Drawable searchCancelDrawable4 = ResourcesCompat.getDrawable(getResources(), R.drawable.home_ic_search_cancel, null);
            DrawableCompat.setTint(searchCancelDrawable4, getResources().getColor(R.color.text_des_color_no_enable));
            clearSearchIcon.setImageDrawable(searchCancelDrawable4);
        }
    }

    /**
     * Sorts fileList in place and then tells the adapter to redraw. The modes passed to
     * FileSortComparator are 0 for "duration", 2 for "date" and 1 for "size". An unknown key
     * leaves the list and the adapter untouched, and a null key throws from the string switch.
     */
    public final void sortFileList(String sortTypeKey, boolean isAsc) {
        switch (sortTypeKey) {
            case "duration":
                Collections.sort(fileList, new FileSortComparator(isAsc, 0));
                RecyclerView.Adapter listAdapter = adapter;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case "date":
                Collections.sort(fileList, new FileSortComparator(isAsc, 2));
                RecyclerView.Adapter listAdapter2 = adapter;
                if (listAdapter2 != null) {
                    listAdapter2.notifyDataSetChanged();
                    break;
                }
                break;
            case "size":
                Collections.sort(fileList, new FileSortComparator(isAsc, 1));
                RecyclerView.Adapter listAdapter3 = adapter;
                if (listAdapter3 != null) {
                    listAdapter3.notifyDataSetChanged();
                    break;
                }
                break;
        }
    }


    @Override
    public final void onGiftsLoaded(ArrayList giftList) {
        // Premium users never get gifts cached or shown. The menu is invalidated first so it can
        // be rebuilt for the new gifts before they are displayed.
        if (!app.common.AppUtils.isPremium(this)) {
            GiftCache.setGifts(giftList);
            invalidateOptionsMenu();
            GiftCache.showGifts(this);
        }
    }

    /**
     * Returns false without clearing anything when the path is missing or is not a directory.
     * Otherwise it empties scanResults, starts the scan asynchronously and returns true at once,
     * before the scan has finished.
     */
    @Override
    public final boolean onPathSelected(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        ArrayList arrayList = scanResults;
        if (arrayList != null) {
            arrayList.clear();
        }
        scanTask = new a1.p_2(this, DEFAULT_ZERO).execute(new File[]{file});
        return true;
    }

    @Override
    public final void onRefreshRequested() {
        // Marks the list as changed from outside before fileManager reloads the current path.
        needsRefresh = true;
        fileManager.refreshCurrentPath();
    }

    @Override
    public final FileInfo getItem(int i) {
        // Accepts only 0 to size-1. With 3 files, -1 and 3 both return null; with an empty list
        // size-1 is -1, so every index returns null.
        if (i < 0 || i > fileList.size() - 1) {
            return null;
        }
        return fileList.get(i);
    }

    @Override
    public final void onBatchExit() {
        resetToNormalMode();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The update manager gets every result before this activity handles its own request codes.
        UpdateManager updateManager = GiftCache.updateManager;
        if (updateManager != null) {
            updateManager.onActivityResult(this, requestCode, resultCode);
        }
        // Request 100 reloads only on Activity.RESULT_OK (-1) with extras whose "type" is 1, 2 or
        // 3; any other type is ignored.
        if (requestCode == 100) {
            if (resultCode != -1) {
                return;
            }
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            int i2 = extras.getInt("type");
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 == 3) {
                        fileManager.refreshCurrentPath();
                        return;
                    }
                    return;
                }
                fileManager.refreshCurrentPath();
                return;
            }
            fileManager.refreshCurrentPath();
        } else if (requestCode == 102) {
            if (data != null && data.getBooleanExtra("hasCut", false)) {
                needsRefresh = true;
            }
            fileManager.refreshCurrentPath();
        } else if (requestCode == 301) {
            // The answer to requestWriteSettings. Acts only if the write-settings permission is now held. It uses selectedPosition,
            // and getItem returns null when that position is out of range.
            if (Settings.System.canWrite(getApplicationContext())) {
                RecordingActions actionsVar = fileManager;
                if (actionsVar != null) {
                    actionsVar.setAsRingtone(this, getItem(selectedPosition));
                }
            }
        } else if (requestCode == 1003) {
            resetToNormalMode();
        } else if (requestCode == 158 && data != null && data.getBooleanExtra("restore", false)) {
            needsRefresh = true;
            fileManager.refreshCurrentPath();
        }
    }

    @Override
    public final void onBackPressed() {
        String str = "";
        boolean isSelectionMode;

        // Both adapter variants keep the selection flag in the same field
        switch (adapter.listType) {
            case 0:
                isSelectionMode = adapter.inSelectMode;
                break;
            default:
                isSelectionMode = adapter.inSelectMode;
                break;
        }
        if (isSelectionMode) {
            resetToNormalMode();
        } else if (!android.text.TextUtils.isEmpty(searchEditText.getText().toString())) {
            searchEditText.setText("");
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            finish();
        } else if (!AppUtils.isAbstractApplication(getApplication())) {
            finish();
        } else if (!isFinishing()) {
            // Creates the shared preferences lazily, because onCreate sets them only for
            // non-premium users.
            if (GiftCache.preferences == null) {
                GiftCache.preferences = PreferenceManager.getDefaultSharedPreferences(this);
            }
            String rateEmail;
            Application application = getApplication();
            if (application instanceof AbstractApplication) {
                // The pair must have a non-null first value and a non-empty second one; otherwise
                // MissingStatisticsConfigException is thrown and back press does not finish.
                Pair rateParams = ((AbstractApplication) application).rateParams();
                if (rateParams.first != null && !android.text.TextUtils.isEmpty((CharSequence) rateParams.second)) {
                    str = (String) rateParams.first;
                    rateEmail = (String) rateParams.second;
                } else {
                    throw new MissingStatisticsConfigException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。", 1);
                }
            } else {
                rateEmail = "";
            }
            // With APP_RATE stored as true, the rate dialog is never offered: back either finishes
            // or shows the exit dialog with RateCallback variant 0.
            if (GiftCache.preferences.getBoolean("APP_RATE", false)) {
                if (GiftCache.shouldSkipExitDialog(this)) {
                    finish();
                    return;
                } else {
                    RateDialogHelper.showExitDialog(this, str, new RateCallback(this, DEFAULT_ZERO));
                    return;
                }
            } else if (GiftCache.shouldSkipExitDialog(this)) {
                finish();
            } else if (new Random(System.currentTimeMillis()).nextInt(10) + 1 <= 2 && !GiftCache.rateDialogShown) {
                GiftCache.rateDialogShown = true;
                RateDialog.showRateDialog(getSupportFragmentManager(), rateEmail, str);
            } else {
                RateDialogHelper.showExitDialog(this, str, new RateCallback(this, 1));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_iv_recording) {
            // Ignores presses that come within 500 ms of the previous one, and the share and
            // delete buttons do the same.
            if (FileUtils.isFastClick(500L)) {
                return;
            }
            // When RecorderService.recordState is 1 the recorder opens with no permission check.
            // Otherwise the microphone is requested first (result 101), and after that storage.
            if (RecorderService.recordState == 1) {
                openRecorder();
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
                ActivityCompat.requestPermissions(this, FileUtils.RECORD_PERMISSIONS, 101);
            } else {
                // Recorded before the storage check, so that a storage permission request can
                // reopen the recorder from onRequestPermissionsResult.
                pendingAction = 3;
                if (checkStoragePermission()) {
                    openRecorder();
                }
            }
        } else if (view.getId() == R.id.iv_enter_batch) {
            // Entering batch mode is ignored when there are no recordings.
            if (!fileList.isEmpty()) {
                if (adapter != null) {
                    adapter.setSelectMode(-1, true);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.main_iv_share) {
            if (FileUtils.isFastClick(500L)) {
                return;
            }
            // Works on a copy of the selected items. A single directory anywhere in the selection
            // stops the share with a dialog, before any URI is built.
            ArrayList<FileInfo> arrayList = new ArrayList<FileInfo>(fileManager.selectedItems);
            Iterator<FileInfo> it = arrayList.iterator();
            while (it.hasNext()) {
                if (it.next().IsDir) {
                    new CommonDialog(this, false, false, getString(R.string.tip), getString(R.string.error_info_cant_send_folder), getString(R.string.ok), false, new ActivityFinishCallback(this, DEFAULT_ZERO)).show();
                    return;
                }
            }
            Intent shareIntent = null;
            ArrayList<Uri> uriList = new ArrayList<>();
            String mimeType = "*/*";
            Iterator<FileInfo> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                FileInfo fileInfo = it2.next();
                if (!fileInfo.IsDir) {
                    File file = new File(fileInfo.filePath);
                    String fileName = fileInfo.fileName;
                    int dotIndex = fileName.lastIndexOf('.');
                    if (dotIndex != -1) {
                        String extension = fileName.substring(dotIndex + 1, fileName.length()).toLowerCase();
                        mimeType = MimeUtils.getMimeType(extension);
                        if (extension.equals("mtz")) {
                            mimeType = "application/miui-mtz";
                        }
                        if (mimeType == null) {
                            mimeType = "*/*";
                        }
                    } else {
                        mimeType = "*/*";
                    }
                    try {
                        // A file FileProvider cannot map throws IllegalArgumentException and is
                        // left out of the share; if no file maps, no intent is sent.
                        uriList.add(FileProvider.getUriForFile(this, (getPackageName()+".fileprovider"), file));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (uriList.size() != 0) {
                boolean isMultiple = uriList.size() > 1;
                shareIntent = new Intent(isMultiple ? "android.intent.action.SEND_MULTIPLE" : "android.intent.action.SEND");
                if (isMultiple) {
                    shareIntent.setType("*/*");
                    shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uriList);
                } else {
                    shareIntent.setType(mimeType);
                    shareIntent.putExtra("android.intent.extra.STREAM", uriList.get(0));
                }
            }
            if (shareIntent != null) {
                try {
                    // Started for result with 1003 so that returning from the share ends batch
                    // mode.
                    startActivityForResult(shareIntent, 1003);
                } catch (ActivityNotFoundException e2) {
                    e2.toString();
                }
            }
        } else if (view.getId() == R.id.main_iv_delete) {
            if (FileUtils.isFastClick(500L)) {
                return;
            }
            RecordingActions actionsVar = fileManager;
            if (actionsVar != null) {
                // The current theme is passed so the delete dialog matches the screen's styling.
                int theme = currentTheme;
                // The restore flag is cleared before the delete request.
                if (actionsVar.selectMode) {
                    actionsVar.selectMode = false;
                }
                actionsVar.showDeleteDialog(theme, actionsVar.selectedItems, true);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (themeMode != 1) {
            return;
        }
        if (((UiModeManager) getSystemService(UI_MODE_SERVICE)).getNightMode() == UiModeManager.MODE_NIGHT_YES) {
            if (currentTheme != 3) {
                applyTheme();
                return;
            }
            return;
        }
        if (currentTheme != 2) {
            applyTheme();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view below must be found before applyTheme, which writes to them straight away.
        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.main_cl_root);
        toolbar = findViewById(R.id.main_toolbar);
        titleImage = findViewById(R.id.main_iv_title);
        moreView = findViewById(R.id.main_v_more);
        hasFileLayout = findViewById(R.id.cl_has_file);
        searchLayout = findViewById(R.id.ll_search);
        searchIcon = findViewById(R.id.iv_search);
        searchEditText = findViewById(R.id.et_search);
        clearSearchIcon = findViewById(R.id.iv_clear_search);
        recordingNumText = findViewById(R.id.tv_recording_num);
        enterBatchIcon = findViewById(R.id.iv_enter_batch);
        recyclerView = findViewById(R.id.main_recycle_view);
        noRecordingLayout = findViewById(R.id.main_ll_no_recording_file);
        noRecordingIcon = findViewById(R.id.main_iv_no_recording_file);
        noRecordingText = findViewById(R.id.main_tv_no_recording_file);
        noRecordingDesText = findViewById(R.id.main_tv_no_recording_file_des);
        recordingBottomBg = findViewById(R.id.main_ll_recording_bottom_bg);
        recordingIcon = findViewById(R.id.main_iv_recording);
        batchBottomLayout = findViewById(R.id.main_ll_batch_bottom_layout);
        shareIcon = findViewById(R.id.main_iv_share);
        deleteIcon = findViewById(R.id.main_iv_delete);
        themeMode = preferences.getInt("theme", 1);
        applyTheme();
        // All promotion, update, consent and billing setup is skipped for premium users; for them
        // only the inherited ad container is hidden.
        if (!app.common.AppUtils.isPremium(this)) {
            Context context = getApplicationContext();
            // Static setup runs once until onDestroy clears GiftCache.initialized. Each time it
            // runs, it adds 1 to the stored rate_dialog_showed_count.
            if (!GiftCache.initialized) {
                GiftCache.preferences = PreferenceManager.getDefaultSharedPreferences(context);
                GiftCache.mode = 2;
                GiftCache.preferences.edit().putLong("rate_dialog_showed_count", GiftCache.preferences.getLong("rate_dialog_showed_count", 0L) + 1L).apply();
                if (PackageUtils.isPromotionEnabled(context)) {
                    ArrayList list = new ArrayList(Arrays.asList(context.getResources().getStringArray(net.fenvaro.promotionsdk.R.array.eu_country)));
                    String s = Locale.getDefault().getCountry();
                    // A country found in the target list, compared in lower case, uses its own
                    // code. Otherwise a country found in the EU list, compared in upper case, maps
                    // to "eu", and anything else gets no region.
                    if (new ArrayList(Arrays.asList(context.getResources().getStringArray(net.fenvaro.promotionsdk.R.array.target_country))).contains(s.toLowerCase())) {
                        GiftCache.regionPath = (s.toLowerCase());

                    } else if (list.contains(s.toUpperCase())) {
                        GiftCache.regionPath = ("eu");

                    } else {
                        GiftCache.regionPath = ("");

                    }
                    // With region "eu" this gives regionPath "/eu" and appListPath
                    // "V3/eu/ToolAppList.xml"; with no region the list path is
                    // "V3/ToolAppList.xml".
                    if (!android.text.TextUtils.isEmpty(GiftCache.regionPath)) {
                        GiftCache.regionPath = ("/" + GiftCache.regionPath);
                        GiftCache.appListPath = ("V3" + GiftCache.regionPath + "/ToolAppList.xml");
                    } else {

                        GiftCache.regionPath = ("");
                        GiftCache.appListPath = ("V3/ToolAppList.xml");
                    }
                    // The icon and flash-image folders live under internal storage and are created
                    // if they are missing.
                    GiftCache.iconDir = (context.getFilesDir() + "/icon/");
                    GiftCache.flashImageDir = (context.getFilesDir() + "/flashimg/");
                    File file = new File(GiftCache.iconDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file2 = new File(GiftCache.flashImageDir);
                    if (!file2.exists()) {
                        file2.mkdirs();
                    }
                    GiftCache.startDialogTimes = (GiftCache.preferences.getInt("start_dialog_times", 0));
                    // the cross-promotion's count of this start, as the ads manager counts it
                    PromotionHelper.dialogTimes = GiftCache.startDialogTimes;

                    GiftCache.playIconIndex = (GiftCache.preferences.getInt("PLAY_ICON_INDEX", 0));

                    GiftCache.exitDialogShowedCount = (GiftCache.preferences.getInt("exit_dialog_showed_count", 0));
                }
                GiftCache.initialized = (true);
            }
            // The flag is set before the check starts, so the update check and promotion loading
            // run once per activity lifetime. Loading promotions with this activity as listener
            // leads to onGiftsLoaded.
            if (!GiftCache.updateChecked) {
                GiftCache.updateChecked = (true);
                GiftCache.updateManager = new UpdateManager();
                GiftCache.updateManager.checkForUpdate(this);
                new Handler(Looper.getMainLooper()).postDelayed(new a1.a_2(this, 2), 300L);

                GiftCache.loadPromotions(getApplication(), getFilesDir().getPath(), this);
            }
            // Resets the stored banner counter on every creation for non-premium users.
            preferences.edit().putInt("show_banner_number", 0).apply();
            Dispatcher dispatcher = new Dispatcher(this, 22);

            // Two guards apply: the GiftCache flag allows one consent attempt per activity
            // lifetime, and the ads manager's own flag allows one consent request per manager.
            if (!GiftCache.consentRequested) {
                GiftCache.consentRequested = true;
                Application application = getApplication();
                PromotionAdsManager adsManager = PromotionHelper.getAdsManager(application);
                ConsentCallback consentCallback = new ConsentCallback(this, dispatcher);
                ConsentParams params = new ConsentParams();
                Application adsApplication = adsManager.application;
                // Personalized ads are turned off when the ads manager's application implements
                // AdsAppInterface.
                if (adsApplication instanceof AdsAppInterface) {
                    params.personalizedAds = false;
                }
                if (!adsManager.consentRequested) {
                    adsManager.consentRequested = true;
                    ConsentRequestParameters consentRequest = RegionChecker.buildConsentRequest(adsApplication);
                    ConsentUpdateHandler successHandler = new ConsentUpdateHandler(params, adsManager, this, consentCallback);
                    ConsentFailureHandler failureHandler = new ConsentFailureHandler(consentCallback, 1);
                    adsManager.consentInformation.requestConsentInfoUpdate(this, consentRequest, successHandler, failureHandler);
                }

                // getAndSet(true) lets preloadAds run at most once per ads manager, even if
                // this point is reached again. It only runs when the manager already reports that
                // ads may be requested.
                if (adsManager.canShowAds() && !adsManager.preloading.getAndSet(true)) {
                    adsManager.preloadAds();
                    consentCallback.onConsentInfoUpdateSuccess();
                }
            }
            PurchaseStateListener purchaseHandler = new PurchaseStateListener(this);
            BillingFactory billing = BillingFactory.getInstance();
            // Checks purchases in a coroutine on the main dispatcher; PurchaseStateListener
            // receives the outcome.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseCheckTask(billing, this, purchaseHandler, null));
        } else {
            View adView = adContainer;
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        }
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        searchEditText.addTextChangedListener(new CutterTextWatcher(this, 2));
        clearSearchIcon.setOnClickListener(new MainClickListener(this, 2));
        // From API 33 the notification permission is requested directly (request 99) when
        // notifications are off. Below that, a dialog is shown unless the user chose not to be
        // asked again.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).areNotificationsEnabled()) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.POST_NOTIFICATIONS);
                requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 99);
            }
        } else if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notAskAgain", false)
                && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            PromotionHelper.showNotificationDialog(this);
        }
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0L);
        }
        // Sets a fixed size and removes the item animator, so list changes redraw without
        // animation.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new androidx.recyclerview.widget.z_2(this, 1));
        // fileManager must exist before the adapter, which is built with it.
        fileManager = new RecordingActions(this, this);
        boolean isExternalFilesDirExist = true;
        try {
            // Uses the recorder's path when the app's external "sound_recorder" folder is
            // available, and a fixed fallback path when it is not. Reading AudioRecorder's static
            // field can throw ExceptionInInitializerError, which the catch also covers by using
            // the fallback.
            if (getExternalFilesDir("sound_recorder") != null) {
                fileManager.lastPath = AudioRecorder.recorderPath;
            } else {
                isExternalFilesDirExist = false;
            }
            // Fallback when the external files directory is unavailable
            if (!isExternalFilesDirExist) {
                fileManager.lastPath = "/storage/emulated/0/Android/data/example.tools.voicerecorder/files/sound_recorder";
            }
        } catch (ExceptionInInitializerError | Exception error) {
            error.printStackTrace();
            fileManager.lastPath = "/storage/emulated/0/Android/data/example.tools.voicerecorder/files/sound_recorder";
        }
        adapter = new FileListAdapter(this, this, fileList, fileManager);
        recyclerView.setAdapter(adapter);
        // Listens for three broadcasts that change the file list; onDestroy unregisters the
        // receiver.
        fileChangeReceiver = new SoundRecorderReceiver(this);
        IntentFilter fileFilter = new IntentFilter();
        fileFilter.addAction("com.android.soundrecorder.broadcast_two");
        fileFilter.addAction("save_cutter_record_broadcast");
        fileFilter.addAction("refresh_file_list_broadcast");
        if (Build.VERSION.SDK_INT >= 33) {
            BackupCompatUtils.registerMainReceiver(this, fileChangeReceiver, fileFilter);
        } else {
            registerReceiver(fileChangeReceiver, fileFilter);
        }
        // Loads recordings only when external storage is mounted and the list is still empty.
        if (Environment.getExternalStorageState().equals("mounted")) {
            if (fileList != null && fileList.isEmpty()) {
                fileManager.refreshCurrentPath();
            }
        }
        recordingIcon.setOnClickListener(this);
        enterBatchIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        sortMenuItem = menu.findItem(R.id.main_menu_sort_by);
        selectAllMenuItem = menu.findItem(R.id.main_menu_select_all);
        moreMenuItem = menu.findItem(R.id.main_menu_more);
        vipMenuItem = menu.findItem(R.id.ml_menu_vip);
        View vipIconView = getLayoutInflater().inflate(R.layout.vip_icon_layout, null);
        vipMenuItem.setActionView(vipIconView);
        KuxunVipSaleBannerView1 saleBannerView = vipIconView.findViewById(R.id.vip_icon_view);
        saleBannerView.setOnClickListener(new MainClickListener(this, 1));
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (fileList != null) {
            fileList.clear();
            fileList = null;
        }
        if (cachedList != null) {
            cachedList.clear();
            cachedList = null;
        }
        if (renameDialog != null) {
            renameDialog = null;
        }
        if (fileChangeReceiver != null) {
            unregisterReceiver(fileChangeReceiver);
            fileChangeReceiver = null;
        }
        Application app = getApplication();
        GiftCache.active = (false);

        if (GiftCache.preferences != null) {
            SharedPreferences.Editor prefsEdit = GiftCache.preferences.edit();
            // Saves one more than the loaded count, so a stored 4 becomes 5 after this destroy.
            prefsEdit.putInt("exit_dialog_showed_count", GiftCache.exitDialogShowedCount + 1);
            prefsEdit.putInt("PLAY_ICON_INDEX", GiftCache.playIconIndex);
            prefsEdit.apply();
        }
        GiftCache.initialized = (false);

        GiftCache.updateChecked = (false);

        GiftCache.rateDialogShown = (false);
        GiftCache.consentRequested = (false);

        GiftCache.gifts = (null);

        GiftCache.promotionApps = (null);

        GiftCache.updateManager = null;

        GiftCache.exitDialogShowedCount = (0);

        GiftCache.giftIndex = -1;
        GiftCache.exitIndex = -1;
        PromotionHelper.getAdsManager(app).resetState();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        int size;
        try {
            if (!normalMode) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                toolbar.setTitle(getResources().getString(R.string.multi_select_title) + " (" + selectedCount + ")");
                if (titleImage.getVisibility() == View.VISIBLE) {
                    titleImage.setVisibility(View.GONE);
                }
                int i = selectedCount;
                if (fileList == null) {
                    size = DEFAULT_ZERO;
                } else {
                    size = fileList.size();
                }
                // Shows the select-all icon only when every row is selected, for example 3 of 3; 2
                // of 3 shows the plain select icon. A null list counts as 0.
                if (i == size) {
                    selectAllMenuItem.setIcon(R.drawable.ic_nav_select_all);
                } else {
                    selectAllMenuItem.setIcon(R.drawable.ic_nav_select);
                }
                sortMenuItem.setVisible(false);
                moreMenuItem.setVisible(false);
                selectAllMenuItem.setVisible(true);
                if (vipMenuItem.isVisible()) {
                    vipMenuItem.setVisible(false);
                }
                updateBatchButtons();
                toolbar.setNavigationIcon(R.drawable.ic_nav_back);
                toolbar.setNavigationOnClickListener(new MainClickListener(this, 0));
            } else {
                batchBottomLayout.setVisibility(View.GONE);
                recordingBottomBg.setVisibility(View.VISIBLE);
                toolbar.setNavigationIcon(null);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                if (titleImage.getVisibility() == View.GONE) {
                    titleImage.setVisibility(View.VISIBLE);
                }
                if (!vipMenuItem.isVisible()) {
                    vipMenuItem.setVisible(true);
                }
                // Normal mode always resets the count and turns off the adapter's select mode,
                // whatever resetToNormalMode set before.
                selectedCount = DEFAULT_ZERO;
                if (adapter != null) {
                    adapter.setSelectMode(DEFAULT_ZERO, false);
                }
                if (!fileList.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (101 == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != 0) {
                    String rkTip = String.format(getString(R.string.microphone_permission), getString(R.string.app_name));
                    Dialog alertDialog = new CommonDialog(this, true, true, getString(R.string.tip), rkTip, getString(R.string.ok), true, new RecordPermissionRunnable(this, this, permissions, i, 0));
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return;
                }
            }
            openRecorder();
            return;
        }
        if (102 == requestCode) {
            for (int i2 = 0; i2 < grantResults.length; i2++) {
                if (grantResults[i2] != 0) {
                    Dialog alertDialog2 = new CommonDialog(this, true, true, getString(R.string.tip), getString(R.string.storage_or_read_permission), getString(R.string.ok), true, new RecordPermissionRunnable(this, this, permissions, i2, 1));
                    alertDialog2.setCancelable(false);
                    alertDialog2.show();
                    return;
                }
            }
            // Resumes what triggered the storage request: 0 opens write settings and 3 opens the
            // recorder.
            int i3 = pendingAction;
            if (i3 == 0) {
                requestWriteSettings();
            } else if (i3 == 3) {
                openRecorder();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (GiftCache.gifts != null) {
            GiftCache.showGifts(this);
        }
    }

    /**
     * The keyboard is hidden only when the given activity has a focused view, but this activity's
     * search field always loses focus.
     */
    public final void hideKeyboard(MainActivity context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && context.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 2);
        }
        searchEditText.clearFocus();
    }

    /**
     * From API 33 on it always returns true. Below that, it asks (request 102) and returns false
     * only when both write and read storage are denied; holding either one is enough.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, FileUtils.STORAGE_PERMISSIONS, 102);
            return false;
        }
        return true;
    }

    /**
     * The intent for SoundRecordActivity is started through FileUtils.runAction and is not
     * launched directly.
     */
    public final void openRecorder() {
        Intent intent = new Intent();
        intent.setClass(this, SoundRecordActivity.class);
        FileUtils.runAction(this, new androidx.fragment.app.c_2(2, this, intent));
    }

    /**
     * Nothing happens when fileManager is null. The adapter's selection is cleared at the end,
     * as the recycle bin's reset does.
     */
    public final void resetToNormalMode() {
        RecordingActions actionsVar = fileManager;
        if (actionsVar != null) {
            // The count is taken from the selection before the menu is invalidated.
            selectedCount = actionsVar.selectedItems.size();
            normalMode = true;
            invalidateOptionsMenu();
            recordingBottomBg.setVisibility(View.VISIBLE);
            batchBottomLayout.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setSelectMode(DEFAULT_ZERO, false);
            }
            // Turns searching back on, which batch mode may have disabled, and restores the
            // enabled search styling.
            searchEditText.setEnabled(true);
            clearSearchIcon.setEnabled(true);
            applySearchStyle(true);
            recordingNumText.setVisibility(View.VISIBLE);
            enterBatchIcon.setVisibility(View.VISIBLE);
            if (adapter != null) {
                fileManager.clearSelectionMap(adapter.getSelectionMap());
            }
        }
    }

    /**
     * Flags the ads manager that the user is leaving for the system settings. The result comes
     * back as request 301 in onActivityResult.
     */
    public final void requestWriteSettings() {
        Application context = getApplication();
        PromotionHelper.getAdsManager(context).returningFromSettings = true;
        Intent writeSettings = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        writeSettings.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(writeSettings, 301);
    }

    public final void updateBatchButtons() {
        int i = selectedCount;
        // Any selection enables share and delete at full opacity; zero disables both and draws
        // them at half opacity.
        if (i != 0) {
            shareIcon.setEnabled(true);
            deleteIcon.setEnabled(true);
            shareIcon.setAlpha(1.0F);
            deleteIcon.setAlpha(1.0F);
            return;
        }

        shareIcon.setEnabled(false);
        deleteIcon.setEnabled(false);
        shareIcon.setAlpha(0.5F);
        deleteIcon.setAlpha(0.5F);

    }

    @Override
    public final Context getContext() {
        return this;
    }
}
