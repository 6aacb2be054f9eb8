/*
 * Runs the screen shown while a recording is in progress. It builds the views, applies a light or
 * dark look from the stored theme, and restores the pause button, hint and spectrum from
 * RecorderService.recordState and AudioRecorder's totals. It binds to RecorderService and
 * registers a receiver for its status broadcast. Record and stop requests go to the service as
 * startService intents carrying an "action_type" extra (201 or 200), not as direct calls. Marks go
 * on the spectrum and into MarkListAdapter, which calls back into renameMark and deleteMark.
 * Saving passes a storage-permission check before SaveRecordDialog opens, and onDestroy releases
 * what onCreate bound and registered.
 */
package com.fenvaro.soundrecorder2.activity;

import compat.ContinueWithHandler;
import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.AppUtils;
import app.backup.ui.BackupCompatUtils;
import connection.RecorderServiceConnection;
import app.promotion.SoundRecorderReceiver;
import app.recorder.ui.MarkRunnable;
import app.recorder.ui.PermissionAction;
import app.recorder.ui.RecordActionTask;
import app.recorder.ui.SaveNameListener;
import app.recorder.ui.SpectrumUpdateRunnable;

import audio.recorder.AudioRecorder;
import audio.recorder.RecordingCallback;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.e_2;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.dialog.CommonDialog;
import com.fenvaro.soundrecorder2.dialog.RenameDialog;
import com.fenvaro.soundrecorder2.dialog.SaveRecordDialog;
import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;
import com.fenvaro.soundrecorder2.view.SideslipListView;
import com.fenvaro.soundrecorder2.view.SoundSpectrumView;
import com.facebook.appevents.internal.b_2;

import cutter.listeners.CutterTextWatcher;
import cutter.listeners.MultiActionClickListener;

import handler.SoundRecordConstants;

import java.text.DecimalFormat;
import java.util.ArrayList;

import holder.ProgressDialogHolder;

import adapter.MarkActionListener;
import adapter.MarkListAdapter;

import rename.RenameMarkListener;

import statusbar.StatusBarHelper;

import util.FileUtils;

import app.dispatch.DispatchTask;

public class SoundRecordActivity extends BaseActivity implements View.OnClickListener, MarkActionListener, RecordingCallback {


    public Toolbar toolbar;
    public ConstraintLayout rootLayout;
    public TextView timeView;
    public TextView maxTimeView;
    public TextView pauseHintView;
    public ImageView markButton;
    public ImageView deleteButton;
    public ImageView pauseButton;
    public ImageView saveButton;
    public RecorderService recorderService;
    public SoundRecorderReceiver statusReceiver;
    /**
     * Mirrors RecorderService.recordState: false for state 1, true for states 2 and 3; onClick
     * uses it to choose between startRecording and stopRecording(false).
     */
    public boolean isPaused = false;
    public SoundSpectrumView spectrumView;
    public DecimalFormat timeFormat;
    public SideslipListView markListView;
    public MarkListAdapter markAdapter;
    public long currentTime;
    public long lastMarkTime;
    /**
     * The same list instance is handed to RenameMarkListener in renameMark.
     */
    public final ArrayList marks = new ArrayList<>();
    /**
     * Lets the state restore in onCreate run once; it is cleared right after that block.
     */
    public boolean firstLaunch = true;
    /**
     * Stored preference: 1 means follow the system night mode, and any other value is copied
     * straight into resolvedTheme by applyTheme.
     */
    public int themeMode = 1;
    /**
     * 2 selects the light styling and any other value the dark one; the value is also handed to
     * the mark adapter, the save dialog, the rename dialog and the spectrum view.
     */
    public int resolvedTheme = 2;

    public boolean resumed = false; // the first onResume after onCreate is skipped

    public String recordFileName;
    public SaveRecordDialog saveDialog;
    public SoundRecordConstants uiHandler;

    public String filePath;
    /**
     * Holds the text typed into the save dialog when onPause dismisses it, so the next
     * showSaveDialog call reopens with that name instead of a generated one.
     */
    public String pendingName;

    /**
     * Extension without the dot; "." is prepended both for the save dialog suffix and for
     * clearRecordingFiles, giving ".amr" by default.
     */
    public String recordFormat = "amr";
    public String filenamePrefix;

    /**
     * Created during construction; onCreate binds it and onDestroy unbinds it and sets it to null.
     */
    public RecorderServiceConnection serviceConnection = new RecorderServiceConnection(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for as long as this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sound_record);
        rootLayout = findViewById(R.id.cl_root);
        toolbar = findViewById(R.id.toolbar);
        spectrumView = findViewById(R.id.recorder);
        timeView = findViewById(R.id.tv_record_time);
        maxTimeView = findViewById(R.id.recorder_max_time_tv);
        pauseHintView = findViewById(R.id.recorder_tv_pause);
        markListView = findViewById(R.id.lv_record_mark);
        markButton = findViewById(R.id.iv_mark);
        deleteButton = findViewById(R.id.iv_delete);
        pauseButton = findViewById(R.id.iv_pause);
        saveButton = findViewById(R.id.iv_recording_save);

        // The preferences must be read before applyTheme, which reads themeMode; the findViewById
        // calls must come earlier still, because applyTheme styles rootLayout, toolbar,
        // spectrumView, timeView and maxTimeView.
        themeMode = preferences.getInt("theme", 1);
        recordFormat = preferences.getString("record_format", "amr");
        filenamePrefix = preferences.getString("filename_prefix", "MyRec");

        applyTheme();

        timeFormat = new DecimalFormat("00");
        // onDestroy removes every callback and message queued on this handler.
        uiHandler = new SoundRecordConstants(this);

        // Hardware volume keys control the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        toolbar.setTitle(getResources().getString(R.string.recording));
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(menuItemListener);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new MultiActionClickListener(this, 6));
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is in bytes, so dividing by 1024 gives kilobytes before the int cast; for
            // example 2,147,483,648 bytes become 2,097,152. The catch covers only
            // IllegalStateException, which also skips the delayed post on the next line.
            maxTimeView.setText(getResources().getString(R.string.max_time,
                    FileUtils.formatSize((int) (memoryInfo.availMem / 1024), this)));
            // The Handler is created on the thread running onCreate, so the MarkRunnable runs on
            // that looper 5000 ms later.
            new Handler().postDelayed(new MarkRunnable(this, 1), 5000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


        // State 1 shows the pause icon and hides the hint. States 2 and 3 show the record icon,
        // hide the max-time text, show the hint and redraw the spectrum; state 3 opens the discard
        // dialog first. Any other state leaves the views as the layout defines them.
        if (firstLaunch) {
            switch (RecorderService.recordState) {
                case 1:
                    pauseButton.setImageResource(R.drawable.btn_record_pause);
                    if (pauseHintView.getVisibility() == View.VISIBLE)
                        pauseHintView.setVisibility(View.GONE);
                    isPaused = false;
                    break;
                case 2: {
                    pauseButton.setImageResource(R.drawable.btn_record);
                    if (maxTimeView.getVisibility() == View.VISIBLE)
                        maxTimeView.setVisibility(View.GONE);
                    if (pauseHintView.getVisibility() == View.GONE)
                        pauseHintView.setVisibility(View.VISIBLE);
                    isPaused = true;
                    // redraw the spectrum recorded so far in 20 ms steps
                    int time = 0;
                    long updateTime = AudioRecorder.totalDuration;
                    // Steps from 0 up to and including totalDuration in 20 ms steps, so a total of
                    // 100 posts six updates, at 0, 20, 40, 60, 80 and 100. onCreate runs on the UI
                    // thread, so each runOnUiThread call runs immediately rather than queuing.
                    while (time <= updateTime) {
                        final int amplitude = AudioRecorder.getDuration(time);
                        runOnUiThread(new SpectrumUpdateRunnable(this, time, amplitude));
                        time += 20;
                    }
                    // Runs once after the loop, with the same totalDuration the loop stopped at.
                    runOnUiThread(new b_2(this, updateTime));
                }
                break;
                case 3: {
                    showDiscardDialog();
                    pauseButton.setImageResource(R.drawable.btn_record);
                    if (maxTimeView.getVisibility() == View.VISIBLE)
                        maxTimeView.setVisibility(View.GONE);
                    if (pauseHintView.getVisibility() == View.GONE)
                        pauseHintView.setVisibility(View.VISIBLE);
                    isPaused = true;
                    int time = 0;
                    long updateTime = AudioRecorder.totalDuration;
                    while (time <= updateTime) {
                        final int amplitude = AudioRecorder.getDuration(time);
                        runOnUiThread(new SpectrumUpdateRunnable(this, time, amplitude));
                        time += 20;
                    }
                    runOnUiThread(new b_2(this, updateTime));
                }
                break;
            }
            firstLaunch = false;
        }

        // The adapter is built after applyTheme, so it receives the resolved theme and not the
        // default value.
        markAdapter = new MarkListAdapter(this, resolvedTheme, false);
        markListView.setAdapter(markAdapter);

        // Routes the adapter's rename and delete actions to renameMark and deleteMark in this
        // activity.
        markAdapter.markActionListener = this;

        if (!AppUtils.isPremium(this)) {
            // Non-premium users alternate between the two banner paths on each creation. A stored
            // 0 is written as 1 and loadBannerAd runs; a stored 1 is reset to 0 and
            // showBannerAdWithLifecycle runs. Any other value, such as 5, is incremented to 6 and
            // takes the load path.
            int count = preferences.getInt("show_banner_number", 0);
            if (count == 1) {
                preferences.edit().putInt("show_banner_number", 0).apply();
                showBannerAdWithLifecycle();
            } else {
                preferences.edit().putInt("show_banner_number", count + 1).apply();
                loadBannerAd();
            }
        }

        statusReceiver = new SoundRecorderReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.soundrecorder.broadcast_two");
        // On Android 13 and later, registration goes through BackupCompatUtils; older versions use
        // the plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BackupCompatUtils.registerSoundRecordReceiver(this, statusReceiver, filter);
        } else {
            this.registerReceiver(statusReceiver, filter);
        }

        // BIND_AUTO_CREATE starts the service if it is not already running; the connection object
        // receives the binding.
        bindService(new Intent(this, RecorderService.class), serviceConnection, BIND_AUTO_CREATE);

        // Listeners are attached last; onClick tells the four buttons apart by view id.
        markButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recording, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The typed name is copied to pendingName before the dialog is dismissed, so it is not
        // lost across a pause.
        if (saveDialog != null && saveDialog.isShowing()) {
            pendingName = saveDialog.editText.getText().toString();
            saveDialog.dismiss();
        }
        if (isFinishing()) {
            // When the activity is finishing, the recorder's callback field is cleared so it no
            // longer points at this activity.
            if (recorderService != null) recorderService.getRecorder().callback = null;
        }
    }


    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            // A null token removes every pending callback and message, not just those from one
            // sender.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (serviceConnection != null) {
            // Nulling the connection after unbinding makes a second pass through onDestroy skip
            // the unbind.
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }

        if (spectrumView != null) {
            if (spectrumView.marks != null) {
                // Clears the mark list the spectrum view holds before the reference is dropped.
                spectrumView.marks.clear();
            }
            spectrumView = null;
        }
    }

    /**
     * Field initializers run during construction, so this listener already exists when onCreate
     * attaches it to the toolbar.
     */
    public final ContinueWithHandler menuItemListener = new ContinueWithHandler(this, 10);

    /**
     * The discard string serves as both the title and the button label; RecordActionTask(this, 1)
     * handles the button, and the dialog can be cancelled.
     */
    public final void showDiscardDialog() {
        String title = getString(R.string.discard);
        String message = getString(R.string.discard_sure);
        String negative = getString(R.string.discard);

        CommonDialog dialog = new CommonDialog(this, false, false,
                title, message, negative, true, new RecordActionTask(this, 1));
        dialog.setCancelable(true);
        dialog.show();
    }


    @Override
    public final void onBackPressed() {
        // super is not called, so the back key never finishes the activity directly; it only asks
        // about discarding.
        showDiscardDialog();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_pause) {
            // Returns early when FileUtils.isFastClick(500L) reports a repeated tap; the same
            // guard applies to the save button.
            if (FileUtils.isFastClick(500L)) return;
            if (!isPaused)
                startRecording();
            else
                stopRecording(false);
        } else if (view.getId() == R.id.iv_recording_save) {
            if (FileUtils.isFastClick(500L)) return;
            // The start request is sent before the permission check. If permissions are missing,
            // the save dialog opens later from onRequestPermissionsResult instead of here.
            startRecording();
            if (checkStoragePermission()) {
                showSaveDialog(getResources().getString(R.string.operation_rename_message), pendingName, false);
            }
        } else if (view.getId() == R.id.iv_mark) {
            // Marks the spectrum at currentTime and disables the mark button until deleteMark
            // re-enables it. MarkRunnable(this, 0) then runs on its own thread.
            spectrumView.setMark(currentTime);
            setMarkButtonEnabled(false);
            lastMarkTime = currentTime;
            new Thread(new MarkRunnable(this, 0)).start();
        } else if (view.getId() == R.id.iv_delete) {
            showDiscardDialog();
        }
    }

    /**
     * With discard true, files ending in the current extension (e.g. ".amr") are cleared first. A
     * pause command is then broadcast to music players, and action_type 200 is sent to the
     * service. Failures from startService are only printed.
     */
    public final void stopRecording(boolean discard) {
        if (discard) {
            FileUtils.clearRecordingFiles("." + recordFormat);
        }
        // Ask music players to pause
        Intent musicIntent = new Intent("com.android.music.musicservicecommand");
        musicIntent.putExtra("command", "pause");
        this.sendBroadcast(musicIntent);

        try {
            Intent intent = new Intent(this, RecorderService.class);
            intent.putExtra("action_type", 200);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int NO_ERROR = 0;

    /**
     * Sends action_type 201 to RecorderService; exceptions from startService are printed and not
     * reported to the user.
     */
    public final void startRecording() {
        try {
            Intent intent = new Intent(this, RecorderService.class);
            intent.putExtra("action_type", 201);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRecordStateChanged(int state) {

    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only when following the system (themeMode 1) is the theme re-applied, and only when the
        // system night mode disagrees with resolvedTheme: night with a value other than 3, or day
        // with a value other than 2.
        if (themeMode == 1) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            int currentNightMode = uiModeManager.getNightMode();
            if (currentNightMode == UiModeManager.MODE_NIGHT_YES) {
                if (resolvedTheme != 3) {
                    applyTheme();
                }
            } else if (resolvedTheme != 2) {
                applyTheme();
            }
        }
    }

    // Storage permissions are only checked below Android 13
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // A request is made only when both write and read are denied. If either one is granted,
        // the method returns true; for example, denied write with granted read still returns true.
        // Code 102 is matched in onRequestPermissionsResult.
        if (writePermissionCheck != PackageManager.PERMISSION_GRANTED && readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    FileUtils.storagePermissions,
                    102);
            return false;
        }

        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denied result opens a non-cancellable dialog whose PermissionAction gets that
        // index, then returns. Only when every result is granted does the save dialog open, with
        // isRecording true. An empty result array does nothing.
        if (102 == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    CommonDialog dialog = new CommonDialog(this, true, true, getString(R.string.tip)
                            , getString(R.string.storage_or_read_permission),
                            getString(R.string.ok), true,
                            new PermissionAction(this, this, permissions, i, 1));
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
            }
            if (grantResults.length > 0) {
                showSaveDialog(getResources().getString(R.string.operation_rename_message), pendingName, true);
            }
        }
    }

    public final void showErrorDialog(int errorCode) {
        String message = null;
        Resources resources = getResources();
        // Code 1 maps to the storage message and codes 2 and 3 to the internal-error message; any
        // other code, including 0, shows no dialog.
        switch (errorCode) {
            case 2:
            case 3:
                message = resources.getString(R.string.error_app_internal);
                break;
            case 1:
                message = resources.getString(R.string.error_sdcard_access);
                break;
            default:
                break;
        }

        if (message != null) {
            try {
                CommonDialog dialog = new CommonDialog(this, false, true,
                        getString(R.string.app_name),
                        message, getString(R.string.ok), false,
                        new RecordActionTask(this, 2));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first call after onCreate only sets the flag, because onCreate has already applied
        // recordState. Later calls apply the same mapping without redrawing the spectrum; state 3
        // updates the views before opening the discard dialog.
        if (resumed) {
            switch (RecorderService.recordState) {
                case 1:
                    pauseButton.setImageResource(R.drawable.btn_record_pause);
                    if (pauseHintView.getVisibility() == View.VISIBLE)
                        pauseHintView.setVisibility(View.GONE);
                    isPaused = false;
                    break;
                case 2:
                    pauseButton.setImageResource(R.drawable.btn_record);
                    if (maxTimeView.getVisibility() == View.VISIBLE)
                        maxTimeView.setVisibility(View.GONE);
                    if (pauseHintView.getVisibility() == View.GONE)
                        pauseHintView.setVisibility(View.VISIBLE);
                    isPaused = true;
                    break;
                case 3:
                    pauseButton.setImageResource(R.drawable.btn_record);
                    if (maxTimeView.getVisibility() == View.VISIBLE)
                        maxTimeView.setVisibility(View.GONE);
                    if (pauseHintView.getVisibility() == View.GONE)
                        pauseHintView.setVisibility(View.VISIBLE);
                    isPaused = true;
                    showDiscardDialog();
                    break;
            }
        } else {
            resumed = true;
        }
    }

    public final void showSaveFailToast() {
        // The toast uses the application context rather than this activity.
        Toast.makeText(getApplicationContext(), getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null or empty name becomes filenamePrefix + "_" + e_2.K(), e.g. "MyRec_" followed by that
     * value, and the suffix becomes "." + recordFormat. The fields are set before show(), and the
     * dialog is kept in saveDialog so onPause can read its text. onClick passes isRecording false;
     * the permission callback passes true.
     */
    public final void showSaveDialog(String title, String filename, boolean isRecording) {
        String filenameWithoutPostfix;
        if (filename == null || TextUtils.isEmpty(filename)) {
            filenameWithoutPostfix = filenamePrefix + "_" + e_2.K();
        } else {
            filenameWithoutPostfix = filename;
        }

        int currentTheme = resolvedTheme;
        String updatedSuffix = "." + recordFormat;

        SaveNameListener listener = new SaveNameListener(this, isRecording);

        SaveRecordDialog dialog = new SaveRecordDialog(this);
        dialog.textWatcher = new CutterTextWatcher(dialog, 5);
        dialog.context = this;
        dialog.themeMode = currentTheme;
        dialog.listener = listener;
        dialog.hint = title;
        dialog.initialText = filenameWithoutPostfix;
        dialog.suffix = updatedSuffix;

        this.saveDialog = dialog;
        dialog.show();
    }

    @Override
    public final void renameMark(MarkEntity markEntity) {
        int currentTheme = resolvedTheme;
        String currentName = markEntity.getMarkName();

        MarkListAdapter previousAdapter = markAdapter;
        String previousFilePath = filePath;
        ArrayList previousMarks = marks;

        // Drop the reference to any previous rename dialog
        if (ProgressDialogHolder.dialog != null) {
            ProgressDialogHolder.dialog = null;
        }

        // The listener receives the mark list, adapter and filePath held when the dialog opens,
        // along with the mark being renamed.
        RenameMarkListener listener = new RenameMarkListener(previousMarks, this, markEntity, previousAdapter, previousFilePath);

        ProgressDialogHolder.dialog = new RenameDialog(this, currentTheme, currentName, null, listener);
        ProgressDialogHolder.dialog.show();
    }

    @Override
    public final void deleteMark(MarkEntity markEntity) {
        // Deletion runs as DispatchTask 23 on a new thread. The mark button is re-enabled at once,
        // without waiting for that thread.
        DispatchTask worker = new DispatchTask(23, this, markEntity);
        new Thread(worker).start();
        setMarkButtonEnabled(true);
    }

    /**
     * Disabled means not clickable and drawn at half opacity (0.5); enabled restores full opacity.
     */
    public final void setMarkButtonEnabled(boolean enabled) {
        markButton.setClickable(enabled);
        markButton.setAlpha(enabled ? 1.0f : 0.5f);
    }


    public final void applyTheme() {
        // With themeMode 1, night mode resolves to 3 and anything else to 2; any other themeMode,
        // such as 3, is copied as is. AppCompatDelegate.setDefaultNightMode applies to the whole
        // process, not just this activity.
        if (themeMode == 1) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            int currentNightMode = uiModeManager.getNightMode();
            if (currentNightMode == UiModeManager.MODE_NIGHT_YES) {
                resolvedTheme = 3;
            } else {
                resolvedTheme = 2;
            }
        } else {
            resolvedTheme = themeMode;
        }

        if (resolvedTheme == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setTheme(R.style.AppTheme);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setTheme(R.style.AppThemeDayNight);
        }

        if (resolvedTheme == 2) {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyLightMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));

            // The light-bar flags draw dark status and navigation icons on the light background.
            // setSystemUiVisibility replaces the previous flags rather than adding to them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            rootLayout.setBackgroundColor(getColor(R.color.content_bg));

            toolbar.setTitleTextColor(getColor(R.color.text_color));
            toolbar.setNavigationIcon(R.drawable.common_ic_back);
            spectrumView.setTheme(resolvedTheme);
            timeView.setTextColor(getColor(R.color.text_color));
            maxTimeView.setTextColor(getColor(R.color.text_des_color));
        } else {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyDarkMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            // Neither light-bar flag is set here, so the system bar icons stay light on the dark
            // background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            rootLayout.setBackgroundColor(getColor(R.color.content_bg));

            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.drawable.common_ic_back);
            spectrumView.setTheme(resolvedTheme);
            timeView.setTextColor(getColor(R.color.text_color));
            maxTimeView.setTextColor(getColor(R.color.text_des_color));
        }
    }

    /**
     * Takes milliseconds. For 125,430 ms: seconds is 125, minutes 2, hundredths 430 / 10 = 43, and
     * seconds % 60 = 5, giving "02:05.43". Only minutes above 60 use e_2.u, so exactly 3,600,000
     * ms still gives "60:00.00".
     */
    public final String formatDuration(long duration) {
        long seconds = duration / 1000;
        long minutes = seconds / 60;
        long millis = duration % 1000;
        millis = millis / 10;
        if (minutes > 60) {
            return e_2.u(duration) + "." + timeFormat.format(millis);
        }
        seconds = seconds % 60;
        return timeFormat.format(minutes) + ":" + timeFormat.format(seconds) + "." + timeFormat.format(millis);
    }
}
