/*
 * Plays one recording chosen by the intent's "fileInfo" extra, draws its waveform and marks, and
 * offers rename, share, export, ringtone and voice-changer actions. onCreate binds the views,
 * applies the theme, starts a HandlerThread for audio messages, observes the file's marks through
 * MarkViewModel LiveData and begins loading the file. togglePlay builds a MediaPlayer with a
 * LoudnessEnhancer, and startPlayback seeks to seekPosition, applies playbackSpeed and starts a
 * ValueAnimator that moves the progress UI. playState moves between NONE_STATE, PLAY_STATE and
 * PAUSE_STATE, and pendingAction records which action resumes once storage permission is granted.
 * The audio route switches between speaker and earpiece from the "isSpeakerOpen" preference, the
 * inCall flag and the headset receiver.
 */
package com.fenvaro.soundrecorder2.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.preference.u_2;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.dialog.CommonDialog;
import com.fenvaro.soundrecorder2.dialog.DialogLoading;
import com.fenvaro.soundrecorder2.dialog.RenameDialog;
import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.fenvaro.soundrecorder2.model.StorageVolumeModel;
import com.fenvaro.soundrecorder2.view.MyHorizontalScrollView;
import com.fenvaro.soundrecorder2.view.PlayRecordMarkView;
import com.fenvaro.soundrecorder2.view.PlaySoundRecordView;
import com.fenvaro.soundrecorder2.view.SoundRecordCenterLineView;

import app.view.ProgressAnimatorListener;

import config.AdsConfigHolder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import holder.ProgressDialogHolder;

import app.recorder.ui.PlaySoundPresenter;
import app.recorder.ui.PlaySoundController;
import app.recorder.ui.PlayMenuItemListener;
import app.recorder.ui.PlayControlClickListener;
import app.recorder.ui.PlaybackCompletionListener;
import app.recorder.ui.PermissionAction;
import app.recorder.ui.PlaybackActionHandler;
import app.recorder.ui.ExitAnimationAction;
import app.recorder.ui.HeadsetReceiver;
import app.recorder.ui.PlaybackRunnable;
import app.recorder.ui.MarkTimeUpdater;

import marks.MarkCallback;
import adapter.MarkListAdapter;

import recording.RecordingAdapter;

import androidx.lifecycle.LiveData;

import media.PlaybackEventListener;
import utils.MimeUtils;
import media.FileUtils;

import app.recorder.RecordingActions;

import app.recorder.SpeedPopupWindow;

import app.promotion.PromotionHelper;

import ads.promotion.PromotionAdsManager;

import app.dispatch.DispatchTask;

import androidx.lifecycle.ViewModelProvider;

import app.database.MarkViewModel;

import storage.StorageVolumeRepository;

import handler.SoundRecordConstants;

import app.backup.ui.BackupCompatUtils;

import support.ContinueWithHandler;
import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import rename.MarkRenameListener;

import statusbar.StatusBarHelper;

import app.recorder.promo.PackageUtils;

public class PlaySoundRecordActivity extends BaseActivity implements RecordingAdapter, MarkCallback, PlaybackEventListener {

    public static final int DEFAULT_INDEX = 0;

    public ConstraintLayout rootLayout;

    public Toolbar toolbar;
    public View toolbarMoreView;

    public MyHorizontalScrollView spectrumScrollView;

    public PlaySoundRecordView soundRecordView;
    public PlayRecordMarkView markView;
    public SoundRecordCenterLineView centerLineView;

    public TextView playTimeView, totalTimeView;

    public ListView markListView;
    public SeekBar seekBar;
    public ImageView markButton, playButton, speedButton;

    /**
     * Playback states held in playState: NONE_STATE means no prepared player, PLAY_STATE means
     * playing, PAUSE_STATE means a player exists but is paused; togglePlay resumes only from
     * PAUSE_STATE and builds a new player from either of the others.
     */
    public static final int NONE_STATE = 0x00;
    private static final int PLAY_STATE = 0x01;
    private static final int PAUSE_STATE = 0x02;

    private static final int REQUEST_PERMISSIONS_CODE = 102;

    private static final String VOICE_CHANGER_PKG = "voicechanger.voiceeffects.voicetooner";
    private static final String VOICE_CHANGER_ACTION = "com.soundapps.voicechanger.action.EFFECT_EDIT";

    public MarkListAdapter markAdapter;

    public HandlerThread audioThread;
    public SoundRecordConstants audioHandler;

    public int duration;

    /**
     * themeMode is the stored "theme" preference, where 1 follows the system night mode;
     * currentTheme is the theme actually applied, 2 for the light look and 3 for the night look,
     * and it is set by applyTheme.
     */
    public int themeMode = 1, currentTheme = 2;
    public RecordingActions fileHelper;
    public LoudnessEnhancer loudnessEnhancer;

    public boolean markSeeking;
    public AudioManager audioManager;
    public HeadsetReceiver headsetReceiver;
    public SpeedPopupWindow popupWindow;
    public DialogLoading loadingDialog;
    public StorageVolumeModel storageVolume;
    public long lastPosition;
    public RenameDialog renameDialog;

    /**
     * Records which action waits on the storage permission: PERMISSION_ALL goes on to
     * write-settings and ringtone, PERMISSION_VOICE_CHANGER opens the voice changer and
     * PERMISSION_EXPORT starts the cutter; onRequestPermissionsResult reads it once every
     * permission is granted.
     */
    public int pendingAction = PERMISSION_ALL;
    private static final int PERMISSION_ALL = 0x0000;
    private static final int PERMISSION_VOICE_CHANGER = 0x0001;
    private static final int PERMISSION_EXPORT = 0x0002;
    public boolean autoPlay = true;
    /**
     * True routes playback to the loudspeaker and false to the earpiece; it is read from the
     * "isSpeakerOpen" preference in onCreate and onResume, and it defaults to true when that
     * preference store is null.
     */
    public boolean speakerOn;
    /**
     * Speed factor passed to PlaybackParams and used to scale the progress animator, so at 2.0 a
     * 10 s remainder animates over 5 s.
     */
    public float playbackSpeed = 1;

    /**
     * resumedFromPause is set when the activity pauses without finishing and cleared on resume;
     * launchingExternal is set before handing off to another screen so that onPause leaves the
     * audio route alone.
     */
    public boolean resumedFromPause;
    public boolean stopped = false;
    public boolean launchingExternal = false;

    public PlaySoundRecordActivity() {
        new HeadsetReceiver(this, 0);
    }

    /**
     * Setup order matters: views are bound first because applyTheme colors them, and fileInfo must
     * be read before the marks query, the toolbar title and the storage-volume lookup use it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_sound_record);

        rootLayout = findViewById(R.id.cl_root);
        toolbar = findViewById(R.id.toolbar);
        toolbarMoreView = findViewById(R.id.v_toolbar_more);
        spectrumScrollView = findViewById(R.id.sv_sound_spectrum);
        soundRecordView = findViewById(R.id.play_sound_view);
        markView = findViewById(R.id.play_record_mark_view);
        centerLineView = findViewById(R.id.lv_center_line);
        playTimeView = findViewById(R.id.tv_play_time);
        totalTimeView = findViewById(R.id.tv_total_time);
        markListView = findViewById(R.id.lv_record_mark);
        seekBar = findViewById(R.id.play_seek_bar);
        markButton = findViewById(R.id.iv_mark);
        playButton = findViewById(R.id.iv_play);
        speedButton = findViewById(R.id.iv_play_speed);

        //主题
        themeMode = preferences.getInt("theme", 1);
        // Runs after every findViewById, since it sets colors on rootLayout, the toolbar, both
        // time views and soundRecordView.
        applyTheme();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //音频文件播放线程
        audioThread = new HandlerThread("AudioRecord-Thread");
        audioThread.start();
        // Messages posted to audioHandler run on the "AudioRecord-Thread" looper, off the UI
        // thread; releaseHandlerThreads quits that looper and clearAudioHandler drops the handler.
        audioHandler = new SoundRecordConstants(audioThread.getLooper(), PlaySoundRecordActivity.this, 3);

        Intent intent = getIntent();
        fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
        // Start position in milliseconds, since startPlayback passes it straight to
        // MediaPlayer.seekTo; it is 0 when the extra is absent.
        seekPosition = intent.getLongExtra("seekBarTime", 0);
        com.airbnb.lottie.c_2.c(this);
        SharedPreferences preferences = com.airbnb.lottie.c_2.b;
        speakerOn = preferences != null ? preferences.getBoolean("isSpeakerOpen", true) : true;
        //标记
        viewModel = new ViewModelProvider(this).get(MarkViewModel.class);
        // dataObserver is a final field built when the activity is constructed, so it already
        // exists here; the observation is tied to this activity's lifecycle.
        dataLiveData = viewModel.queryMarks(fileInfo.filePath);
        dataLiveData.observe(PlaySoundRecordActivity.this, dataObserver);

        fileHelper = new RecordingActions(this, this);

        if (fileInfo != null) {
            toolbar.setTitle(fileInfo.fileName);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new PlayControlClickListener(this, 3));
        toolbar.setOnMenuItemClickListener(menuItemListener);

        seekBar.setOnSeekBarChangeListener(seekBarListener);
        playButton.setImageResource(R.drawable.inoty_btn_pause);
        //不需要拖拽到
        spectrumScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        soundRecordView.setHorizontalScrollView(spectrumScrollView);

        markAdapter = new MarkListAdapter(this, currentTheme, false);
        markListView.setAdapter(markAdapter);
        markAdapter.callback = this;

        // Looks for a stored volume record whose path equals this file's path; the first match
        // wins and storageVolume stays null when none match.
        List<StorageVolumeModel> volumeModels = StorageVolumeRepository.getInstance(this).loadAllVolumes();
        for (int i = 0; i < volumeModels.size(); i++) {
            if (volumeModels.get(i).getFilePath() != null && volumeModels.get(i).getFilePath().equals(fileInfo.filePath)) {
                storageVolume = volumeModels.get(i);
                break;
            }
        }

        // The file goes through loadFileAsync when no record matches or the matching record's
        // storage volume is empty; only a record with a non-empty storage volume starts
        // PlaySoundPresenter with 1.
        if (storageVolume == null) {
            loadFileAsync();
        } else {
            if (TextUtils.isEmpty(storageVolume.getStorageVolume())) {
                loadFileAsync();
            } else {
                new PlaySoundPresenter(this, 1).start();
            }
        }

        markButton.setOnClickListener(new PlayControlClickListener(this, 0));
        speedButton.setOnClickListener(new PlayControlClickListener(this, 1));
        playButton.setOnClickListener(new PlayControlClickListener(this, 2));

        soundRecordView.highlightListener = new PlaybackActionHandler(this);
        soundRecordView.setOnScrollListenerCallback(new StorageVolumeRepository(this, 23));

        // The receiver listens for headset plug events and the app's own
        // "com.android.soundrecorder.broadcast_two" action; onDestroy unregisters it.
        headsetReceiver = new HeadsetReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.soundrecorder.broadcast_two");
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        // From API 33 registration goes through BackupCompatUtils; older releases use the plain
        // registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BackupCompatUtils.registerPlayReceiver(PlaySoundRecordActivity.this, headsetReceiver, intentFilter);
        } else {
            registerReceiver(headsetReceiver, intentFilter);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Both theme branches tint the edit icon with the same icon_color; only the "more" icon
        // changes, with home_ic_more for the light theme (2) and home_ic_more_dark otherwise.
        getMenuInflater().inflate(R.menu.menu_play_record, menu);
        MenuItem item = menu.findItem(R.id.ml_menu_crop);
        MenuItem more = menu.findItem(R.id.ml_menu_more);
        Resources resources = getResources();
        Drawable tempDrawable = ResourcesCompat.getDrawable(resources, R.drawable.option_ic_edit, null);
        if (currentTheme == 2) {
            DrawableCompat.setTint(tempDrawable, getResources().getColor(R.color.icon_color));
            item.setIcon(tempDrawable);
            more.setIcon(R.drawable.home_ic_more);
        } else {
            DrawableCompat.setTint(tempDrawable, getResources().getColor(R.color.icon_color));
            item.setIcon(tempDrawable);
            more.setIcon(R.drawable.home_ic_more_dark);
        }
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches the views did not consume go unhandled by the activity
        // itself.
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The speaker preference is read again on each resume, so a value changed while this
        // screen was hidden takes effect before the next route change.
        com.airbnb.lottie.c_2.c(this);
        SharedPreferences preferences = com.airbnb.lottie.c_2.b;
        speakerOn = preferences != null ? preferences.getBoolean("isSpeakerOpen", true) : true;
        resumedFromPause = false;
        launchingExternal = false;
    }

    /**
     * Shows the loading dialog only for recordings longer than 60 * 1000 in totaltime, then starts
     * PlaySoundPresenter with 0 whenever the path is not null; a null path does nothing.
     */
    public final void loadFileAsync() {
        if (fileInfo.filePath != null) {
            // For example a totaltime of 90000 shows the dialog while 45000 loads without it.
            if (fileInfo.totaltime > 60 * 1000) {
                Reference<PlaySoundRecordActivity> reference = new WeakReference<>(this);
                String message = getString(R.string.fenvaro_loading);
                try {
                    // The dialog is a static shared instance that is created only once and then
                    // reused; it cannot be dismissed by touch or the back key, and loadingDialog
                    // keeps a reference to it.
                    if (DialogLoading.instance == null) {
                        DialogLoading loading = new DialogLoading(reference.get(), R.style.Loading_Dialog);
                        loading.message = message;
                        DialogLoading.instance = loading;
                    }
                    DialogLoading.instance.show();
                    DialogLoading.instance.setCanceledOnTouchOutside(false);
                    DialogLoading.instance.setCancelable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadingDialog = DialogLoading.instance;
            }
            new PlaySoundPresenter(this, 0).start();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // A finishing activity releases the player, the delay handler, the audio thread and the
        // audio handler here rather than waiting for onDestroy; onDestroy runs the same three
        // steps again, and each step checks for null before acting.
        if (isFinishing()) {
            releasePlaybackResources();

            releaseHandlerThreads();

            clearAudioHandler();
        } else {
            resumedFromPause = true;
            // When nothing is playing and no external screen is being opened, the route may switch
            // back to the speaker before the app leaves the foreground.
            if (playState != PLAY_STATE && !launchingExternal) {
                restoreAudioIfIdle();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // A visible speed popup uses up the back press and is dismissed; a hidden one is only
        // forgotten, and the back press then goes on to the base class.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
                return;
            } else {
                popupWindow = null;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        releasePlaybackResources();
        releaseHandlerThreads();
        clearAudioHandler();

        if (renameDialog != null) {
            renameDialog = null;
        }
        // ProgressDialogHolder.dialog is static, so it is cleared here to drop the rename dialog
        // that renameMark stored there.
        if (ProgressDialogHolder.dialog != null) {
            ProgressDialogHolder.dialog = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        // Unregistered exactly once; the field is nulled so a second call cannot unregister it
        // again.
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    /**
     * Uses a custom toast_layout view whose toast_notice TextView carries the text, instead of the
     * standard toast text.
     */
    public final void showToast(String toastText) {
        View view = LayoutInflater.from(PlaySoundRecordActivity.this).inflate(R.layout.toast_layout, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(view);
        TextView textView = view.findViewById(R.id.toast_notice);
        textView.setText(toastText);
        toast.show();
    }

    /**
     * Pauses playback first, then records PERMISSION_EXPORT so that a permission grant calls this
     * method again through onRequestPermissionsResult.
     */
    public final void startExport() {
        showPausedState();

        pendingAction = PERMISSION_EXPORT;
        if (!checkStoragePermission()) {
            return;
        }

        // Marks the hand-off so that onPause does not restore the audio route while the cutter
        // screen opens.
        launchingExternal = true;

        // For names containing "3gpp" whose c_2.n result equals "3gpp", the name is built with 5
        // in place of 4.
        String fileName = com.google.android.gms.measurement.internal.a_2.i(fileInfo.fileName, 4, 0);
        if (fileInfo.fileName.contains("3gpp") && com.bumptech.glide.c_2.n(fileInfo.fileName).equals("3gpp")) {
            fileName = com.google.android.gms.measurement.internal.a_2.i(fileInfo.fileName, 5, 0);
        }
        PromotionHelper.startCutterActivity(PlaySoundRecordActivity.this, fileName, fileInfo.filePath);
    }

    /**
     * Opens the system write-settings screen for this package; the result comes back to
     * onActivityResult under request code 301, which sets the ringtone if permission is now
     * granted.
     */
    public final void requestWriteSettings() {
        Application application = getApplication();
        AdsConfigHolder configHolder = PromotionAdsManager.DEFAULT_CONFIG;
        PromotionHelper.getAdsManager(application).returningFromSettings = true;

        launchingExternal = true;
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 301);
    }

    /**
     * Below API 33 a request is made only when both the write and the read storage permission are
     * denied, and false is returned so the caller stops; having either permission, or running on
     * API 33 or later, returns true.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PlaySoundRecordActivity.this, FileUtils.STORAGE_PERMISSIONS,
                        REQUEST_PERMISSIONS_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * For REQUEST_PERMISSIONS_CODE an OK result sets this activity's own result to OK with extra
     * "type" 3; for 301 the ringtone is set only if Settings.System.canWrite now reports true.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("type", 3);
                setResult(Activity.RESULT_OK, intent);
            }
        } else if (requestCode == 301) {
            if (Settings.System.canWrite(getApplicationContext())) {
                // Without a file there is nothing to set, so a failure toast is shown instead.
                if (fileInfo == null) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.ring_set_failed),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                fileHelper.setAsRingtone(PlaySoundRecordActivity.this, fileInfo);
            }
        }
    }

    /**
     * The first denied permission opens a dialog that cannot be cancelled, and the method returns;
     * the pending action runs only after the last entry is checked and found granted. For example,
     * with two granted results, i = 0 continues and i = 1 runs the pending action; an empty
     * grantResults array does nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_PERMISSIONS_CODE == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Dialog dialog = new CommonDialog(this, true, true, getString(R.string.tip),
                            getString(R.string.storage_or_read_permission), getString(R.string.ok), true,
                            new PermissionAction(this, this, permissions, i, 0));
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                if (i < grantResults.length - 1) {
                    continue;
                }
                if (pendingAction == PERMISSION_ALL) {
                    requestWriteSettings();
                } else if (pendingAction == PERMISSION_VOICE_CHANGER) {
                    openVoiceChanger();
                } else if (pendingAction == PERMISSION_EXPORT) {
                    startExport();
                }
            }
        }
    }

    /**
     * Only in follow-system mode (themeMode 1) does a night-mode change reapply the theme, and
     * only when the new mode differs from currentTheme, for example night on while currentTheme is
     * 2.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (themeMode == 1) {
            UiModeManager mUiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            int nightMode = mUiModeManager.getNightMode();
            if (nightMode == UiModeManager.MODE_NIGHT_YES) {
                if (currentTheme != 3) {
                    applyTheme();
                }
            } else {
                if (currentTheme != 2) {
                    applyTheme();
                }
            }
        }
    }

    /**
     * Resolves currentTheme first, 3 for system night and 2 otherwise when themeMode is 1, or
     * themeMode itself otherwise, then sets the AppCompat night mode, the theme, the status and
     * navigation bar styling and the view colors to match.
     */
    public final void applyTheme() {
        if (themeMode == 1) {
            UiModeManager mUiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            int nightMode = mUiModeManager.getNightMode();
            if (nightMode == UiModeManager.MODE_NIGHT_YES) {
                currentTheme = 3;
            } else {
                currentTheme = 2;
            }
        } else {
            currentTheme = themeMode;
        }
        if (currentTheme == 2) {
            //浅色主题
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setTheme(R.style.AppTheme);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setTheme(R.style.AppThemeDayNight);
        }
        if (currentTheme == 2) {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyLightMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            // Light status and navigation bar flags give dark system icons on the light content_bg
            // background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            rootLayout.setBackgroundColor(getColor(R.color.content_bg));
            toolbar.setTitleTextColor(getColor(R.color.text_color));
            toolbar.setNavigationIcon(R.drawable.common_ic_back);
            playTimeView.setTextColor(getColor(R.color.text_color));
            totalTimeView.setTextColor(getColor(R.color.text_des_color));
            soundRecordView.setTheme(currentTheme);
        } else {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyDarkMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            // These flags replace the light-bar flags, so the system icons switch back to their
            // light form for the dark theme.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            rootLayout.setBackgroundColor(getColor(R.color.content_bg));
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.drawable.common_ic_back_dark);
            playTimeView.setTextColor(getColor(R.color.text_color));
            totalTimeView.setTextColor(getColor(R.color.text_des_color));
            soundRecordView.setTheme(currentTheme);
        }
    }

    /**
     * Sends playback to the loudspeaker in normal audio mode; any exception from AudioManager is
     * printed and ignored.
     */
    public final void enableSpeaker() {
        try {
            if (audioManager != null) {
                setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches back to the speaker only when the speakerphone is off, no call is active and the
     * user preference is earpiece (speakerOn false), which leaves an earpiece route from
     * resetAudioRoute in place.
     */
    public final void restoreAudioIfIdle() {
        if (audioManager != null && !audioManager.isSpeakerphoneOn()
                && !inCall && !speakerOn) {
            enableSpeaker();
        }
    }

    private void releasePlaybackResources() {
        stopPlayer();
    }

    /**
     * delayHandler and audioThread are set to null after cleanup, so a second call from onDestroy
     * after onPause skips them.
     */
    private void releaseHandlerThreads() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        if (audioThread != null) {
            // Quitting the looper ends the audio thread's message loop; audioHandler still points
            // at that looper until clearAudioHandler drops it.
            audioThread.getLooper().quit();
            audioThread = null;
        }
    }

    private void clearAudioHandler() {
        if (audioHandler != null) {
            audioHandler.removeCallbacksAndMessages(null);
            audioHandler = null;
        }
    }

    /**
     * Called at the start of togglePlay so that each play or resume uses the route chosen by
     * speakerOn; the earpiece route also switches the volume keys to the voice-call stream.
     */
    public final void resetAudioRoute() {
        if (speakerOn) {
            enableSpeaker();
        } else {
            // route playback to the earpiece
            try {
                if (audioManager != null) {
                    setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the mark list from dataLiveData; it is registered in onCreate.
     */
    public final PlaySoundController dataObserver = new PlaySoundController(this, 0);

    /**
     * Runs MarkTimeUpdater with the file path on a new thread, so the UI thread is not blocked
     * while togglePlay continues.
     */
    public final void prepareAudioFile(String path) {
        new Thread(new MarkTimeUpdater(this, path, 0)).start();
    }

    public MediaPlayer mediaPlayer = null;

    /**
     * Holds one of NONE_STATE, PLAY_STATE or PAUSE_STATE and changes only through setPlayState.
     */
    public int playState = 0;
    /**
     * Both handlers are created on the thread that constructs the activity; onDestroy and
     * releaseHandlerThreads clear their queued messages and null them.
     */
    public Handler delayHandler = new Handler();
    public ValueAnimator progressAnimator;
    public FileInfo fileInfo;
    public List<MarkEntity> markList = new ArrayList<>();
    public MarkViewModel viewModel;
    public LiveData<List<MarkEntity>> dataLiveData;

    /**
     * Pads whole numbers to two digits, for example 5 becomes "05" and 12 stays "12".
     */
    public final DecimalFormat timeFormat = new DecimalFormat("00");

    /**
     * Playback position in milliseconds that startPlayback seeks to; seekToMark and
     * setPlaybackSpeed also use it.
     */
    public long seekPosition = 0;

    public Handler uiHandler = new Handler();
    /**
     * While true, the speaker menu item is disabled and restoreAudioIfIdle makes no route changes.
     */
    public boolean inCall = false;

    /**
     * The seek bar's change listener, built once with this activity.
     */
    public final u_2 seekBarListener = new u_2(this, 1);

    public final PlayMenuItemListener menuItemListener = new PlayMenuItemListener(this);

    /**
     * Seeks to seekPosition and moves the seek bar there; if the player is missing or the seek
     * throws, the method returns before starting playback.
     */
    public final void startPlayback() {
        try {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.seekTo((int) seekPosition);
            seekBar.setProgress((int) seekPosition);
        } catch (IllegalStateException e) {
            e.getMessage();
            return;
        }

        // Setting the speed can fail, for example on a player state that rejects PlaybackParams;
        // that failure is printed and playback still starts at the previous speed.
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress animator starts only after start() succeeds, so it measures from the real
        // current position.
        try {
            mediaPlayer.start();
            startProgressAnimator();
        } catch (IllegalStateException e) {
            e.getMessage();
        }
    }

    /**
     * Has an effect only while the player is actually playing: it pauses, sets PAUSE_STATE, pauses
     * (without cancelling) the progress animator and releases audio focus; any exception is
     * swallowed.
     */
    public final void pauseSound() {
        MediaPlayer mp = mediaPlayer;
        if (mp == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setPlayState(PAUSE_STATE);
                ValueAnimator pa = progressAnimator;
                if (pa != null) {
                    pa.pause();
                }
                FileUtils.releaseAudioFocus(PlaySoundRecordActivity.this);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Returns early when there is no player or the state is already NONE_STATE; otherwise it
     * stops, cancels the animator, releases the enhancer tied to the player's audio session, then
     * releases the player and resets the state.
     */
    public final void stopPlayer() {
        MediaPlayer mp = mediaPlayer;
        if (mp == null) {
            return;
        }

        if (playState == NONE_STATE) {
            return;
        }

        mediaPlayer.stop();

        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
        mediaPlayer.release();
        mediaPlayer = null;
        setPlayState(NONE_STATE);
        FileUtils.releaseAudioFocus(PlaySoundRecordActivity.this);
    }

    /**
     * The speed is always stored, but applied at once only while playing; a paused or idle player
     * picks it up in startPlayback.
     */
    public static void setPlaybackSpeed(PlaySoundRecordActivity activity, float speed) {
        activity.playbackSpeed = speed;
        if (activity.mediaPlayer != null) {
            if (activity.playState == PLAY_STATE) {
                try {
                    PlaybackParams params = activity.mediaPlayer.getPlaybackParams();
                    params.setSpeed(speed);
                    activity.mediaPlayer.setPlaybackParams(params);
                    // After a speed change, the player seeks back to seekPosition and the animator
                    // is rebuilt, because the animator's duration depends on playbackSpeed.
                    activity.mediaPlayer.seekTo((int) activity.seekPosition);
                    activity.mediaPlayer.start();
                    activity.startProgressAnimator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 松开mark View 时，让播放列表跳转到当前选中的mark
     */
    @Override
    public final void seekToMark(int markIndex) {
        // markIndex counts from the end of markList, so index 0 is the last entry; the view's
        // scale value is markTime / 10 rounded, for example a markTime of 12345 ms gives 1234.5,
        // which rounds to 1235.
        float markPosition = (float) Math.round(markList.get(markList.size() - markIndex - 1).getMarkTime() / 10.0f);
        soundRecordView.setDefaultScaleValue((int) markPosition);
        seekPosition = (int) markList.get(markList.size() - markIndex - 1).getMarkTime();
        markSeeking = false;
        // The player and seek bar jump to the mark; a paused player stays paused, while a playing
        // one is restarted and its animator is rebuilt from the new position.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) seekPosition);
            seekBar.setProgress((int) seekPosition);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                startProgressAnimator();
            }
        }
    }

    /**
     * Any previous animator is cancelled first so that only one update listener drives the
     * progress. The range runs from the current position to the full duration over the remaining
     * time divided by speed, for example 15000 to 60000 ms at 1.5 animates over 45000 / 1.5 =
     * 30000 ms.
     */
    public final void startProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        progressAnimator = ValueAnimator.ofInt(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
        float timeLapse = (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
        // A negative remainder, where the position is past the reported duration, leaves the new
        // animator unstarted.
        if (timeLapse >= 0) {
            progressAnimator.setDuration((long) (timeLapse / playbackSpeed));
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ProgressAnimatorListener(this, 1));
            progressAnimator.start();
        }
    }

    /**
     * Setting the same state again is ignored.
     */
    public final void setPlayState(int state) {
        if (state == playState) {
            return;
        }
        playState = state;
    }

    /**
     * The speaker item's icon and title follow speakerOn; during a call it shows the disabled
     * earpiece icon and cannot be tapped.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem spearkItem = menu.findItem(R.id.main_menu_speaker);
        if (!inCall) {
            if (speakerOn) {
                spearkItem.setIcon(R.drawable.detail_ic_more_speaker);
                spearkItem.setTitle(getResources().getString(R.string.speaker));
            } else {
                spearkItem.setIcon(R.drawable.detail_ic_more_earpiece);
                spearkItem.setTitle(getResources().getString(R.string.handset));
            }
            spearkItem.setEnabled(true);
        } else {
            spearkItem.setIcon(R.drawable.detail_ic_more_earpiece_no_enable);
            spearkItem.setEnabled(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * If the voice changer has a launch intent, the recording is first placed in the public Music
     * "sound_recorder2" folder and the path is sent as "audioPath" with the edit action. If it has
     * no launch intent, this step is skipped and the installed-app check further down decides what
     * happens.
     */
    public final void openVoiceChanger() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(VOICE_CHANGER_PKG);
        if (intent != null) {
            try {
                String externalPath = "/storage/emulated/0/Music/" + "sound_recorder2";
                String musicFilePath = externalPath + "/" + fileInfo.fileName;
                File sharedCopyFile = new File(musicFilePath);
                // An existing copy with the same file name is reused; otherwise copyToMusicFolder
                // makes one, and a null result aborts with a toast.
                if (!sharedCopyFile.isFile() || !sharedCopyFile.exists()) {
                    musicFilePath = fileHelper.copyToMusicFolder(this, fileInfo);
                }
                if (musicFilePath == null) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.enter_voice_changer_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.setAction(VOICE_CHANGER_ACTION);
                intent.putExtra("audioPath", musicFilePath);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        getString(R.string.enter_voice_changer_error),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        int resId = R.drawable.ic_icon;
        int nameId = R.string.voice_changer;
        int descriptionId = R.string.voice_changer_des;
        try {
            // An installed app is started with the prepared intent; otherwise an install prompt is
            // shown with the app's icon, name and description resources.
            if (PackageUtils.isAppInstalled(this, VOICE_CHANGER_PKG)) {
                startActivity(intent);
            } else {
                PackageUtils.showInstallPrompt(this, resId, nameId, descriptionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies this activity as the context that RecordingActions and the mark callbacks work
     * with.
     */
    @Override
    public final Context getContext() {
        return PlaySoundRecordActivity.this;
    }

    /**
     * Runs DispatchTask 15 with the mark on a new thread, so the UI thread does not wait for the
     * deletion.
     */
    @Override
    public final void deleteMark(MarkEntity entity) {
        DispatchTask dispatchTask = new DispatchTask(15, this, entity);
        new Thread(dispatchTask).start();
    }

    /**
     * Any earlier dialog in the static holder is replaced; the listener gets the adapter and file
     * path so the renamed mark can be saved and shown.
     */
    @Override
    public final void renameMark(MarkEntity entity) {
        int themeMode = currentTheme;
        MarkListAdapter markAdapter = this.markAdapter;
        String realPath = fileInfo.filePath;
        if (ProgressDialogHolder.dialog != null) {
            ProgressDialogHolder.dialog = null;
        }
        ProgressDialogHolder.dialog = new RenameDialog(this, themeMode, entity.getMarkName(), null,
                new MarkRenameListener(null, this, entity, markAdapter, realPath));
        ProgressDialogHolder.dialog.show();
    }

    /**
     * Mark names are never checked for clashes here; every name is accepted.
     */
    @Override
    public final boolean isNameTaken(String name) {
        return false;
    }

    /**
     * Mark add and remove notifications need no extra work in this screen.
     */
    @Override
    public final void onMarkAdded() {
    }

    @Override
    public final void onMarkRemoved() {
    }

    /**
     * This screen has no list of files to index into, so no item is returned.
     */
    @Override
    public final FileInfo getItem(int position) {
        return null;
    }

    // The player lists no folder: the list callbacks of RecordingActions have nothing to do here.
    @Override
    public final boolean onPathSelected(String dir) {
        return false;
    }

    @Override
    public final void onRefreshRequested() {
    }

    @Override
    public final void onBatchExit() {
    }

    /**
     * A stop from outside pauses a playing file and updates the play button, then may switch the
     * route back to the speaker.
     */
    @Override
    public final void onPlaybackStopped() {
        if (playState == PLAY_STATE) {
            showPausedState();
        }
        restoreAudioIfIdle();
    }

    /**
     * Handled the same way as onPlaybackStopped: playback is paused and the route may return to
     * the speaker.
     */
    @Override
    public final void onCallStateChanged() {
        if (playState == PLAY_STATE) {
            showPausedState();
        }
        restoreAudioIfIdle();
    }

    /**
     * Pauses the player and switches the button to the play icon together, so the icon matches
     * PAUSE_STATE.
     */
    public final void showPausedState() {
        pauseSound();
        playButton.setImageResource(R.drawable.inoty_btn_play);
    }

    /**
     * Resumes from PAUSE_STATE; from NONE_STATE or PLAY_STATE it builds a new player and plays
     * from seekPosition. Both branches end in finishAudioSession, but the early returns skip it.
     */
    public final void togglePlay() {
        if (fileInfo.filePath == null) {
            return;
        }

        // The route is set before any player is built, so the stream type chosen below matches
        // speakerOn.
        resetAudioRoute();

        switch (playState) {
            case PAUSE_STATE:
                setPlayState(PLAY_STATE);
                startPlayback();
                break;
            case NONE_STATE:
            case PLAY_STATE:
            default:
                // restart from a fresh player when already playing
                if (playState == PLAY_STATE) {
                    if (mediaPlayer == null) {
                        return;
                    }

                    FileUtils.releaseAudioFocus(PlaySoundRecordActivity.this);
                    if (loudnessEnhancer != null) {
                        loudnessEnhancer.release();
                        loudnessEnhancer = null;
                    }
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                try {
                    FileUtils.requestAudioFocus(PlaySoundRecordActivity.this);
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(fileInfo.filePath); //播放路径
                    // The music stream goes to the speaker; the voice-call stream matches the
                    // earpiece route set by resetAudioRoute.
                    mediaPlayer.setAudioStreamType(speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
                    mediaPlayer.prepare();
                    // prepare() runs synchronously, so the duration is known here and becomes the
                    // seek bar maximum in milliseconds.
                    duration = mediaPlayer.getDuration();
                    seekBar.setMax(duration);
                    try {
                        int audioSessionId = mediaPlayer.getAudioSessionId();
                        // A target gain of 1000 millibels is a 10 dB boost; if the effect cannot
                        // be created, playback goes on without it.
                        loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
                        loudnessEnhancer.setTargetGain(1000);
                        loudnessEnhancer.setEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Started only after the player is prepared; PlaybackRunnable 0 is then posted
                    // to the UI thread.
                    prepareAudioFile(fileInfo.filePath);
                    runOnUiThread(new PlaybackRunnable(this, 0));

                    startPlayback();
                    // startPlayback runs before the state becomes PLAY_STATE; the completion
                    // listener is attached last.
                    setPlayState(PLAY_STATE);

                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
                } catch (IllegalArgumentException | SecurityException | IllegalStateException
                        | IOException e) {
                    // Any failure while building the player releases what was made, returns to
                    // NONE_STATE, gives back audio focus and shows the "fail" toast.
                    e.printStackTrace();
                    if (loudnessEnhancer != null) {
                        loudnessEnhancer.release();
                        loudnessEnhancer = null;
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    setPlayState(NONE_STATE);
                    FileUtils.releaseAudioFocus(PlaySoundRecordActivity.this);
                    showToast(getString(R.string.fail));
                }
                break;
        }
        FileUtils.finishAudioSession(PlaySoundRecordActivity.this);
    }

    /**
     * A disabled mark button stops taking clicks and is drawn at half opacity.
     */
    public final void setMarkEnabled(boolean enabled) {
        markButton.setClickable(enabled);
        markButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * A non-null exception uses the "fail" title and sets RESULT_CANCELED; success leaves the
     * activity result as it was. The dialog cannot be cancelled and closes through
     * ExitAnimationAction 1.
     */
    public final void showResultDialog(String message, Exception exception) {
        String str;
        if (exception != null) {
            str = getResources().getString(R.string.fail);
            setResult(Activity.RESULT_CANCELED, new Intent());
        } else {
            str = getResources().getString(R.string.success);
        }
        CommonDialog dia = new CommonDialog(
                PlaySoundRecordActivity.this, false, true,
                str.toString(),
                message.toString(),
                getString(R.string.ok),
                false,
                new ExitAnimationAction(this, 1));
        dia.setCancelable(false);
        dia.show();
    }

    /**
     * Uses binary steps of 1024, each shown with two decimals, for example 1536 gives "1.50K" and
     * 2097152 gives "2.00M"; the activity argument is not used.
     */
    public static String formatFileSize(PlaySoundRecordActivity playSoundRecordActivity, long size) {
        DecimalFormat format = new DecimalFormat("#.00");
        if (size < 1024) {
            return format.format((double) size) + "B";
        } else if (size < 1048576) {
            return format.format(size / 1024d) + "K";
        } else if (size < 1073741824) {
            return format.format(size / 1048576d) + "M";
        } else {
            return format.format(size / 1073741824d) + "G";
        }
    }

    public static void showRenameDialog(PlaySoundRecordActivity playSoundRecordActivity) {
        FileInfo fileInfo = playSoundRecordActivity.fileInfo;
        if (fileInfo != null) {
            String fileName;
            String fileSuffix;
            // The suffix is the name's own extension with its dot, so "memo.mp3" gives ".mp3",
            // "riff.wav" gives ".wav" and "memo.3gpp" gives ".3gpp"; a name with no dot has none.
            if (com.bumptech.glide.c_2.n(fileInfo.fileName).equals("amr")
                    || com.bumptech.glide.c_2.n(playSoundRecordActivity.fileInfo.fileName).equals("mp3")) {
                // amr and mp3 names take their last four characters as the suffix and pass 4 to
                // a_2.i for the name part.
                fileName = com.google.android.gms.measurement.internal.a_2.i(playSoundRecordActivity.fileInfo.fileName, 4, 0);
                String str = playSoundRecordActivity.fileInfo.fileName;
                fileSuffix = str.substring(str.length() - 4);
            } else {
                String str = playSoundRecordActivity.fileInfo.fileName;
                // For other names the suffix length counts from the last dot, for example
                // "take.two.flac" has length 13 and its last dot at 8, giving 5 and the suffix
                // ".flac".
                int suffixLength = str.lastIndexOf('.') < 0 ? 0 : str.length() - str.lastIndexOf('.');
                fileName = com.google.android.gms.measurement.internal.a_2.i(str, suffixLength, 0);
                fileSuffix = str.substring(str.length() - suffixLength);
            }
            // Replaces any earlier rename dialog before showing the new one; the
            // ContinueWithHandler 7 callback gets this activity.
            if (playSoundRecordActivity.renameDialog != null) {
                playSoundRecordActivity.renameDialog = null;
            }
            playSoundRecordActivity.renameDialog = new RenameDialog(playSoundRecordActivity, playSoundRecordActivity.currentTheme, fileName, fileSuffix,
                    new ContinueWithHandler(playSoundRecordActivity, 7));
            playSoundRecordActivity.renameDialog.show();
        }
    }

    /**
     * The first activity supplies the file, the dialogs and startActivity; the second supplies the
     * FileProvider context and the "<package>.fileprovider" authority.
     */
    public static void shareFile(PlaySoundRecordActivity playSoundRecordActivity, PlaySoundRecordActivity playSoundRecordActivity2) {
        FileInfo fileInfo = playSoundRecordActivity.fileInfo;
        if (fileInfo != null) {
            // Folders cannot be shared, so a tip dialog is shown instead.
            if (fileInfo.IsDir) {
                new CommonDialog(playSoundRecordActivity, false, false, playSoundRecordActivity.getString(R.string.tip),
                        playSoundRecordActivity.getString(R.string.error_info_cant_send_folder),
                        playSoundRecordActivity.getString(R.string.ok),
                        false,
                        new ExitAnimationAction(playSoundRecordActivity, 0)).show();
                return;
            }
            playSoundRecordActivity.launchingExternal = true;

            File file = new File(fileInfo.filePath);
            final String fileName = fileInfo.fileName;
            int dotIndex = fileName.lastIndexOf('.');
            String mimeType = "*/*";
            if (dotIndex != -1) {
                final String extension = fileName.substring(dotIndex + 1, fileName.length()).toLowerCase();
                mimeType = MimeUtils.getMimeType(extension);
                if (extension.equals("mtz")) {
                    mimeType = "application/miui-mtz";
                }
                if (mimeType == null) {
                    mimeType = "*/*";
                }
            }
            ArrayList<Uri> uris = new ArrayList<>();
            try {
                // If FileProvider rejects the file, the list stays empty and the method returns
                // without sharing.
                uris.add(FileProvider.getUriForFile(playSoundRecordActivity2,
                        playSoundRecordActivity2.getPackageName() + ".fileprovider", file));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            Intent intent = null;
            // Only one URI is added, so the SEND branch carries it as the stream extra with the
            // resolved MIME type.
            if (uris.size() != 0) {
                boolean singleShare = uris.size() <= 1;
                intent = new Intent(singleShare ? "android.intent.action.SEND" : "android.intent.action.SEND_MULTIPLE");
                if (!singleShare) {
                    intent.setType("*/*");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                } else {
                    intent.setType(mimeType);
                    intent.putExtra("android.intent.extra.STREAM", uris.get(0));
                }
            }
            if (intent == null) {
                return;
            }
            // No app able to handle the share intent means nothing opens, and no message is shown.
            try {
                playSoundRecordActivity.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                e2.toString();
            }
        }
    }
}
