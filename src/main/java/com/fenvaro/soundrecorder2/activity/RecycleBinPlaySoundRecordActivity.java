/*
 * Plays back one recording from the recycle bin. It shows the recording's waveform, its marks
 * list, a seek bar and a speed control, and lets the user restore the file. onCreate wires the
 * views, applies the theme and reads the speaker choice, then loads the duration through a
 * DurationLoaderThread, with or without a progress dialog. The playback methods share playState (0
 * stopped, 1 playing, 2 paused), position (the millisecond seek target) and playbackSpeed, and
 * keep the MediaPlayer, its LoudnessEnhancer and the progress animator created and released
 * together. A restore ends with an OK result carrying a "restore" extra and finishes the activity.
 */
package com.fenvaro.soundrecorder2.activity;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.u_2;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.dialog.CommonDialog;
import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.fenvaro.soundrecorder2.model.StorageVolumeModel;
import com.fenvaro.soundrecorder2.view.MyHorizontalScrollView;
import com.fenvaro.soundrecorder2.view.PlayRecordMarkView;
import com.fenvaro.soundrecorder2.view.PlaySoundRecordView;
import com.fenvaro.soundrecorder2.view.SoundRecordCenterLineView;

import adapter.MarkItemCallback;
import adapter.MarkListAdapter;
import app.view.ProgressAnimatorListener;
import app.common.AppUtils;
import app.backup.ui.BackupCompatUtils;
import app.database.MarkViewModel;
import app.dispatch.DispatchTask;
import cache.GiftCache;
import handler.AudioRecordHandler;
import packages.PackageUtils;
import app.recorder.ui.ActivityFinishCallback;
import app.recorder.ui.DurationLoaderThread;
import app.recorder.ui.PlaybackCompletionListener;
import app.recorder.ui.PlaybackProgressRunnable;
import app.recorder.ui.PlayerControlClickListener;
import playback.PlayerObserver;
import app.recorder.ui.RecycleBinMenuListener;
import app.recorder.ui.RecycleBinPlaybackListener;
import app.promotion.SoundRecorderReceiver;
import app.recorder.RecordingActions;
import app.recorder.SpeedPopupWindow;
import recording.RecordingAdapter;
import statusbar.StatusBarHelper;
import storage.StorageVolumeRepository;
import media.FileUtils;
import util.PlayerCallback;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class RecycleBinPlaySoundRecordActivity extends BaseActivity implements MarkItemCallback, PlayerCallback, RecordingAdapter {
    /**
     * Value of playState when no player is active; the code marks playing as STATE_IDLE + 1 and
     * paused as the literal 2, and stopPlayback and releaseFailedPlayer set it back to 0.
     */
    public static final int STATE_IDLE = 0;
    public SoundRecordCenterLineView centerLineView;
    public ConstraintLayout cl_root;
    /**
     * Length in milliseconds read from the prepared MediaPlayer; startPlayback also uses it as the
     * seek bar's maximum.
     */
    public int duration;
    public RecordingActions playerHelper;
    public FileInfo fileInfo;
    public ProgressDialog loadingDialog;
    public AudioManager mAudioManager;
    public MediaPlayer mMediaPlayer = null;
    public ImageView playButton;
    /**
     * Shared playback state checked by startPlayback, applyPlaybackSpeed, onPause and the
     * interruption callbacks; it only changes through setPlayState.
     */
    public int playState = 0;
    /**
     * Millisecond offset that resumePlayback and applyPlaybackSpeed seek to before starting; it
     * starts from the "seekBarTime" intent extra and mark clicks overwrite it.
     */
    public long position = 0L;
    public SeekBar seekBar;
    public StorageVolumeModel storageVolume;
    public Toolbar toolbar;
    public TextView totalTimeText;
    public TextView playTimeText;
    public ListView tv_listview;
    public LoudnessEnhancer volBoost;
    public PlaySoundRecordView playSoundView;
    public PlayRecordMarkView markView;
    public Handler uiHandler = new Handler();
    public boolean isAutoScroll = true;
    public List<MarkEntity> markList = new ArrayList<>();
    public final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    public final Handler mUpdateSeekBarHandler = new Handler();
    public boolean isSpeakerOn;
    public boolean isSeeking;
    public boolean isReady;
    public MarkListAdapter markAdapter;
    public ImageView speedButton;
    public MyHorizontalScrollView llScrollView;
    public AudioRecordHandler handler;
    /**
     * When true, the speaker menu item is shown disabled and resetAudioRouteIfNeeded leaves the
     * route alone.
     */
    public boolean isSpeakerLocked = false;
    public boolean isPlayable = true;
    public HandlerThread handlerThread;
    public SpeedPopupWindow popupWindow;
    public final RecycleBinMenuListener onMenuItemClickListener = new RecycleBinMenuListener(this);
    public final u_2 onSeekBarChangeListener = new u_2(this, 2);
    public final PlayerObserver playerObserver = new PlayerObserver(this, 1);
    public View moreView;
    public ValueAnimator progressAnimator;
    public boolean isActivityPaused;
    public SoundRecorderReceiver soundRecorderReceiver;
    /**
     * Applied to the player on every resumePlayback and used to scale the progress animation, so a
     * speed chosen while paused takes effect on the next resume.
     */
    public float playbackSpeed = 1.0f;
    /**
     * Resolved theme used by applyTheme and passed to the views: 2 selects the light branch, and
     * any other value selects the dark branch.
     */
    public int mode = 2;
    /**
     * Stored "theme" preference; 1 means follow the system night setting, and any other value is
     * copied straight into mode.
     */
    public int themeValue = 1;
    public GiftSwitchView tv_gift;

    public static void applyPlaybackSpeed(
            RecycleBinPlaySoundRecordActivity activity, float speed) {
        // The speed is stored even when nothing is playing, so resumePlayback picks it up later.
        activity.playbackSpeed = speed;
        MediaPlayer mediaPlayer = activity.mMediaPlayer;

        // Only a playing player gets new params live; a paused or stopped player would otherwise
        // start on its own here.
        if (mediaPlayer != null && activity.playState == STATE_IDLE + 1) {
            try {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(speed);
                activity.mMediaPlayer.setPlaybackParams(params);
                activity.mMediaPlayer.seekTo((int) activity.position);
                activity.mMediaPlayer.start();
                // The animator's length is the remaining time divided by the speed, so it must be
                // rebuilt after the speed changes.
                activity.startProgressAnimation();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void applyTheme() {
        int themeValue = this.themeValue;
        // Follow-system case: UiModeManager night mode 2 (yes) resolves to mode 3, and anything
        // else resolves to 2.
        if(themeValue == 1) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService("uimode");
            if(uiModeManager.getNightMode() == 2) {
                this.mode = 3;
            } else {
                this.mode = 2;
            }
        } else {
            this.mode = themeValue;
        }
        // Mode 2 forces AppCompat's day mode and the plain theme; every other mode forces night
        // mode and the day-night theme.
        if(this.mode == 2) {
            AppCompatDelegate.setDefaultNightMode(1);
            setTheme(R.style.AppTheme);
        } else {
            AppCompatDelegate.setDefaultNightMode(2);
            setTheme(R.style.AppThemeDayNight);
        }
        // The two branches differ only in status bar icon mode, system UI flags, toolbar title
        // colour and back icon; both take the background colours from the same resources, which
        // resolve per night mode.
        if(this.mode == 2) {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyLightMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            getWindow().getDecorView().setSystemUiVisibility(8208);
            this.cl_root.setBackgroundColor(getColor(R.color.content_bg));
            this.toolbar.setTitleTextColor(getColor(R.color.text_color));
            this.toolbar.setNavigationIcon(R.drawable.common_ic_back);
            this.playTimeText.setTextColor(getColor(R.color.text_color));
            this.totalTimeText.setTextColor(getColor(R.color.text_des_color));
            this.playSoundView.setTheme(this.mode);
        } else {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyDarkMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            getWindow().getDecorView().setSystemUiVisibility(768);
            this.cl_root.setBackgroundColor(getColor(R.color.content_bg));
            // -1 is the ARGB int for opaque white.
            this.toolbar.setTitleTextColor(-1);
            this.toolbar.setNavigationIcon(R.drawable.common_ic_back_dark);
            this.playTimeText.setTextColor(getColor(R.color.text_color));
            this.totalTimeText.setTextColor(getColor(R.color.text_des_color));
            this.playSoundView.setTheme(this.mode);
        }
    }

    @Override 
    public final void onMarkEdit(MarkEntity markEntity) {
    }

    @Override 
    public final void onMarkClick(int index) {
        // The list is shown in reverse, so row index maps to markList[size - index - 1]. With 5
        // marks, row 0 is markList[4]; a mark time of 12345 ms gives 1234.5, which rounds to a
        // scale value of 1235.
        float scale = Math.round(((float) this.markList.get((this.markList.size() - index) - 1).getMarkTime()) / 10.0f);
        this.playSoundView.setDefaultScaleValue((int) scale);
        this.position = (int) this.markList.get((this.markList.size() - index) - 1).getMarkTime();
        // Clearing the flag lets the progress updates drive the seek bar again after this jump.
        this.isSeeking = false;
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.seekTo((int) this.position);
            this.seekBar.setProgress((int) this.position);
            // The player is only restarted along with the animator when it was already playing, so
            // a paused recording stays paused at the new spot.
            if (this.mMediaPlayer.isPlaying()) {
                this.mMediaPlayer.start();
                startProgressAnimation();
            }
        }
    }

    @Override 
    public final boolean onRename(String name) {
        return false;
    }

    @Override 
    public final void onHeadsetUnplugged() {
        // Only a playing recording is paused and its button switched back to the play icon; a
        // paused or stopped one is left as it is.
        if (this.playState == STATE_IDLE + 1) {
            pausePlayback();
            this.playButton.setImageResource(R.drawable.inoty_btn_play);
        }
        // The earpiece route is dropped even when nothing was playing.
        resetAudioRouteIfNeeded();
    }

    @Override 
    public final void onDeleted() {
    }

    @Override 
    public final void onRestored() {
        Intent intent = new Intent();
        intent.putExtra("restore", true);
        // -1 is RESULT_OK, and the "restore" extra tells the caller the file came back.
        setResult(-1, intent);
        finish();
    }

    @Override 
    public final void onPlaybackInterrupted() {
        if (this.playState == STATE_IDLE + 1) {
            pausePlayback();
            this.playButton.setImageResource(R.drawable.inoty_btn_play);
        }
        resetAudioRouteIfNeeded();
    }

    @Override 
    public final void onMarkDelete(MarkEntity markEntity) {
    }

    @Override 
    public final void onBackPressed() {
        PopupWindow popupWindow = this.popupWindow;
        // The first back press only closes a visible speed popup; a popup that is no longer
        // showing is forgotten and back proceeds normally.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                this.popupWindow.dismiss();
                this.popupWindow = null;
                return;
            }
            this.popupWindow = null;
        }
        super.onBackPressed();
    }

    @Override 
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only the follow-system theme reacts, and applyTheme runs only when the system night
        // state and the current mode disagree, which avoids redundant restyling.
        if (this.themeValue == 1) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService("uimode");
            if (uiModeManager.getNightMode() == 2) {
                if (this.mode != 3) {
                    applyTheme();
                }
            } else if (this.mode != 2) {
                applyTheme();
            }
        }
    }

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_recycle_bin_sound_record);
        this.cl_root = (ConstraintLayout) findViewById(R.id.cl_root);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.moreView = findViewById(R.id.v_toolbar_more);
        this.llScrollView = (MyHorizontalScrollView) findViewById(R.id.sv_sound_spectrum);
        this.playSoundView = (PlaySoundRecordView) findViewById(R.id.play_sound_view);
        this.markView = (PlayRecordMarkView) findViewById(R.id.play_record_mark_view);
        this.centerLineView = (SoundRecordCenterLineView) findViewById(R.id.lv_center_line);
        this.playTimeText = (TextView) findViewById(R.id.tv_play_time);
        this.totalTimeText = (TextView) findViewById(R.id.tv_total_time);
        this.tv_listview = (ListView) findViewById(R.id.lv_record_mark);
        this.seekBar = (SeekBar) findViewById(R.id.play_seek_bar);
        this.playButton = (ImageView) findViewById(R.id.iv_play);
        this.speedButton = (ImageView) findViewById(R.id.iv_play_speed);
        this.adContainer = findViewById(R.id.fl_google_ad);
        this.tv_gift = findViewById(net.fenvaro.promotionsdk.R.id.iv_gift_cover);
        // Read before applyTheme, which needs themeValue, and before the adapter is built with the
        // resulting mode.
        this.themeValue = this.preferences.getInt("theme", 1);
        applyTheme();
        this.mAudioManager = (AudioManager) getSystemService("audio");
        // AudioRecordHandler gets this thread's looper, so its work runs off the UI thread;
        // onPause or onDestroy quit the looper.
        this.handlerThread = new HandlerThread("AudioRecord-Thread");
        this.handlerThread.start();
        this.handler = new AudioRecordHandler(this.handlerThread.getLooper(), this, 5);
        this.fileInfo = (FileInfo) getIntent().getSerializableExtra("fileInfo");
        // Playback starts from this offset, 0 when the extra is absent.
        this.position = getIntent().getLongExtra("seekBarTime", 0);
        com.airbnb.lottie.c_2.c(this);
        SharedPreferences speakerPreferences = com.airbnb.lottie.c_2.b;
        // The speaker defaults to on when the preference object is null or the key is missing.
        this.isSpeakerOn = speakerPreferences != null ? speakerPreferences.getBoolean("isSpeakerOpen", true) : true;
        ((MarkViewModel) new ViewModelProvider(this).get(MarkViewModel.class)).queryMarks(this.fileInfo.filePath).observe(this, this.playerObserver);
        this.playerHelper = new RecordingActions(this, this);
        if (this.fileInfo != null) {
            this.toolbar.setTitle((CharSequence) this.fileInfo.fileName);
        }
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
        }
        this.toolbar.setNavigationOnClickListener(new PlayerControlClickListener(this, 2));
        this.toolbar.setOnMenuItemClickListener(this.onMenuItemClickListener);
        this.seekBar.setOnSeekBarChangeListener(this.onSeekBarChangeListener);
        this.playButton.setImageResource(R.drawable.inoty_btn_pause);
        // 2 is OVER_SCROLL_NEVER, so the waveform scroller shows no overscroll glow.
        this.llScrollView.setOverScrollMode(2);
        this.playSoundView.setHorizontalScrollView(this.llScrollView);
        this.markAdapter = new MarkListAdapter(this, this.mode, true);
        this.tv_listview.setAdapter(this.markAdapter);
        this.markAdapter.callback = this;
        // Looks for the stored volume entry whose file path equals this recording's path; the
        // first match wins.
        ArrayList volumes = StorageVolumeRepository.getInstance(this).loadAllVolumes();
        for (int i = 0; i < volumes.size(); i++) {
            if (((StorageVolumeModel) volumes.get(i)).getFilePath() != null && ((StorageVolumeModel) volumes.get(i)).getFilePath().equals(this.fileInfo.filePath)) {
                this.storageVolume = (StorageVolumeModel) volumes.get(i);
                break;
            }
        }
        // With no matching entry, or one whose volume string is null or empty, the duration is
        // loaded behind a blocking progress dialog; otherwise the loader runs in its other mode
        // without a dialog.
        if (this.storageVolume == null) {
            loadRecordInfo();
        } else {
            if (TextUtils.isEmpty(this.storageVolume.getStorageVolume())) {
                loadRecordInfo();
            } else {
                new DurationLoaderThread(this, 1).start();
            }
        }
        // Premium users get neither the gift view nor banners.
        if (!AppUtils.isPremium(this)) {
            if (PackageUtils.isPromotionAvailable(this) && !GiftCache.isHidden()) {
                this.tv_gift.setVisibility(0);
                GiftCache.bindGiftView(this, this.tv_gift);
            } else {
                this.tv_gift.setVisibility(8);
            }
            // The counter alternates between the two ad paths on each creation: a stored 0 loads a
            // banner and stores 1, and the next creation sees 1, stores 0 and shows the
            // lifecycle-bound banner.
            int bannerCount = this.preferences.getInt("show_banner_number", 0);
            if (bannerCount == 1) {
                this.preferences.edit().putInt("show_banner_number", 0).apply();
                showBannerAdWithLifecycle();
            } else {
                this.preferences.edit().putInt("show_banner_number", bannerCount + 1).apply();
                loadBannerAd();
            }
        } else {
            this.tv_gift.setVisibility(8);
        }
        this.speedButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        this.playButton.setOnClickListener(new PlayerControlClickListener(this, 1));
        this.playSoundView.highlightListener = new RecycleBinPlaybackListener(this);
        this.playSoundView.setOnScrollListenerCallback(new RecycleBinPlaybackListener(this));
        // The receiver listens for headset plug events and the app's own broadcast; onDestroy
        // unregisters it.
        this.soundRecorderReceiver = new SoundRecorderReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        intentFilter.addAction("com.android.soundrecorder.broadcast_two");
        // On API 33 and later, registration goes through BackupCompatUtils rather than the plain
        // registerReceiver call.
        if (Build.VERSION.SDK_INT >= 33) {
            BackupCompatUtils.registerRecycleBinReceiver(this, this.soundRecorderReceiver, intentFilter);
        } else {
            registerReceiver(this.soundRecorderReceiver, intentFilter);
        }
    }

    @Override 
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recycle_bin_play_sound_record, menu);
        return true;
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        // A recreation (the theme's night mode) does not finish, so onPause left these running.
        stopPlayback();
        // onPause may already have quit the thread and cleared the field when the activity was
        // finishing.
        if (this.handlerThread != null) {
            this.handlerThread.getLooper().quit();
            this.handlerThread = null;
        }
        SoundRecorderReceiver soundRecorderReceiver = this.soundRecorderReceiver;
        if (soundRecorderReceiver != null) {
            unregisterReceiver(soundRecorderReceiver);
            this.soundRecorderReceiver = null;
        }
        if (!AppUtils.isPremium(this)) {
            GiftSwitchView giftSwitchView = this.tv_gift;
            if (giftSwitchView != null) {
                giftSwitchView.release();
            }
        }
    }

    @Override 
    public final void onPause() {
        super.onPause();
        // When finishing, playback and both handlers are torn down here; clearing the handler
        // fields drops their pending messages and callbacks.
        if (isFinishing()) {
            stopPlayback();
            if (this.uiHandler != null) {
                this.uiHandler.removeCallbacksAndMessages(null);
                this.uiHandler = null;
            }
            if (this.handlerThread != null) {
                this.handlerThread.getLooper().quit();
                this.handlerThread = null;
            }
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            return;
        }
        // A plain pause keeps the player; if nothing is playing, the earpiece route is undone so
        // other apps are not left on it.
        this.isActivityPaused = true;
        if (this.playState != STATE_IDLE + 1) {
            resetAudioRouteIfNeeded();
        }
    }

    @Override 
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(R.id.main_menu_speaker);
        // Unlocked, the item reflects the current route with icon and title; locked, it gets a
        // disabled earpiece icon and cannot be tapped.
        if (!this.isSpeakerLocked) {
            if (this.isSpeakerOn) {
                findItem.setIcon(R.drawable.detail_ic_more_speaker);
                findItem.setTitle(getResources().getString(R.string.speaker));
            } else {
                findItem.setIcon(R.drawable.detail_ic_more_earpiece);
                findItem.setTitle(getResources().getString(R.string.handset));
            }
            findItem.setEnabled(true);
        } else {
            findItem.setIcon(R.drawable.detail_ic_more_earpiece_no_enable);
            findItem.setEnabled(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override  
    public final void onResume() {
        super.onResume();
        this.isActivityPaused = false;
        com.airbnb.lottie.c_2.c(this);
        SharedPreferences speakerPreferences = com.airbnb.lottie.c_2.b;
        // Re-read on every resume so a route change saved while the activity was in the background
        // applies to the next playback.
        this.isSpeakerOn = speakerPreferences != null ? speakerPreferences.getBoolean("isSpeakerOpen", true) : true;
    }

    @Override 
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public final void applyAudioRoute() {
        if (this.isSpeakerOn) {
            switchToSpeaker();
        } else {
            try {
                if (this.mAudioManager != null) {
                    // Earpiece route: volume keys control the voice call stream (0), the
                    // speakerphone turns off, and mode 3 (in-communication) routes output to the
                    // earpiece.
                    setVolumeControlStream(0);
                    this.mAudioManager.setSpeakerphoneOn(false);
                    this.mAudioManager.setMode(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override 
    public final Context getContext() {
        return this;
    }

    @Override 
    public final FileInfo getItem(int i) {
        return null;
    }

    @Override
    public final boolean onPathSelected(String dir) {
        return false;
    }

    @Override
    public final void onRefreshRequested() {
    }

    /**
     * The restore task of RecordingActions ends here: the file is back in the recordings folder.
     */
    @Override
    public final void onBatchExit() {
        onRestored();
    }

    public final void loadAudioData(String path) {
        // Decoding runs on a new plain thread; DispatchTask receives this activity and the path.
        new Thread(new DispatchTask(20, this, path)).start();
    }

    public final void switchToSpeaker() {
        try {
            if (this.mAudioManager != null) {
                // Integer.MIN_VALUE restores the default volume stream, and mode 0 is the normal
                // audio mode, which undoes the earpiece settings of applyAudioRoute.
                setVolumeControlStream(Integer.MIN_VALUE);
                this.mAudioManager.setMode(0);
                this.mAudioManager.setSpeakerphoneOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadRecordInfo() {
        // With no path there is nothing to measure, so no dialog is shown.
        if (this.fileInfo.filePath == null) {
            return;
        }
        this.loadingDialog = new ProgressDialog(this);
        // Style 1 is the horizontal bar; the dialog cannot be cancelled, so the user waits for the
        // loader thread.
        this.loadingDialog.setProgressStyle(1);
        this.loadingDialog.setTitle(R.string.loading);
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
        new DurationLoaderThread(this, 0).start();
    }

    public final void pausePlayback() {
        if (this.mMediaPlayer == null) {
            return;
        }
        try {
            // Acts only on a playing player: state becomes 2 (paused), the progress animation
            // freezes in place, and audio focus is given back.
            if (this.mMediaPlayer.isPlaying()) {
                this.mMediaPlayer.pause();
                setPlayState(2);
                if (this.progressAnimator != null) {
                    this.progressAnimator.pause();
                }
                FileUtils.releaseAudioFocus(this);
            }
        } catch (Exception e) {
            // Exceptions from a player in a bad state are swallowed, so a failed pause leaves
            // playState unchanged.
            e.toString();
        }
    }

    // Switches back to the speaker when the earpiece was chosen but no longer applies
    public final void resetAudioRouteIfNeeded() {
        // Nothing to do without an AudioManager, when the speakerphone is already on, when the
        // route is locked, or when the user's choice is the speaker.
        if (this.mAudioManager == null || this.mAudioManager.isSpeakerphoneOn() || this.isSpeakerLocked || this.isSpeakerOn) {
            return;
        }
        switchToSpeaker();
    }

    public final void resumePlayback() {
        try {
            if (this.mMediaPlayer == null) {
                return;
            }
            // Every resume seeks to the saved position first, which is how mark clicks and the
            // initial "seekBarTime" take effect.
            this.mMediaPlayer.seekTo((int) this.position);
            this.seekBar.setProgress((int) this.position);
        } catch (IllegalStateException e) {
            // A player in an illegal state is not started.
            e.getMessage();
            return;
        }
        try {
            // Speed is applied on its own, and a failure here is logged without blocking the start
            // below.
            PlaybackParams playbackParams = this.mMediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(this.playbackSpeed);
            this.mMediaPlayer.setPlaybackParams(playbackParams);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            this.mMediaPlayer.start();
            // The animator reads the player's current position, so it must be built after the seek
            // and start.
            startProgressAnimation();
        } catch (IllegalStateException e3) {
            e3.getMessage();
        }
    }

    public final void setPlayState(int state) {
        // Repeating the current state is a no-op.
        if (state == this.playState) {
            return;
        }
        this.playState = state;
    }

    public final void showResultDialog(
            String str, Exception e) {
        String string;
        // Any exception means failure: the title becomes the fail string and the result is set to
        // 0 (RESULT_CANCELED) with an empty intent; success leaves the result as it was.
        if (e != null) {
            string = getResources().getString(R.string.fail);
            setResult(0, new Intent());
        } else {
            string = getResources().getString(R.string.success);
        }
        // The dialog cannot be dismissed by back or an outside tap, so its OK button and
        // ActivityFinishCallback are the only way out.
        CommonDialog commonDialog = new CommonDialog(this, false, true, string.toString(), str.toString(), getString(R.string.ok), false, new ActivityFinishCallback(this, 2));
        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    public final void showToast(String str) {
        // The inflated custom layout supplies the toast's look, and only its toast_notice text
        // changes.
        View view = LayoutInflater.from(this).inflate(R.layout.toast_layout, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(view);
        ((TextView) view.findViewById(R.id.toast_notice)).setText(str);
        toast.show();
    }

    public final void startPlayback() {
        if (this.fileInfo.filePath == null) {
            return;
        }
        // The route is set before any player exists, so a new player starts on the chosen output.
        applyAudioRoute();
        // Paused (2): the existing player resumes from position at the current speed.
        if (this.playState == 2) {
            setPlayState(STATE_IDLE + 1);
            resumePlayback();
        } else {
            // Already playing: the old player, its enhancer and audio focus are released, so the
            // recording starts over on a fresh player.
            if (this.playState == STATE_IDLE + 1) {
                if (this.mMediaPlayer == null) {
                    return;
                }
                FileUtils.releaseAudioFocus(this);
                if (this.volBoost != null) {
                    this.volBoost.release();
                    this.volBoost = null;
                }
                this.mMediaPlayer.stop();
                this.mMediaPlayer.release();
                this.mMediaPlayer = null;
            }
            try {
                // Focus is requested before creating the player; each failure path below gives it
                // back through releaseFailedPlayer.
                FileUtils.requestAudioFocus(this);
                this.mMediaPlayer = new MediaPlayer();
                this.mMediaPlayer.setDataSource(this.fileInfo.filePath);
                // The stream type follows the route, music for the speaker and voice call for the
                // earpiece, matching applyAudioRoute.
                this.mMediaPlayer.setAudioStreamType(this.isSpeakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
                // prepare blocks until the file is decoded enough to report its duration, which
                // sizes the seek bar.
                this.mMediaPlayer.prepare();
                this.duration = this.mMediaPlayer.getDuration();
                this.seekBar.setMax(this.duration);
                // The enhancer is tied to this player's audio session, which is why every release
                // path frees it before or together with the player.
                this.volBoost = new LoudnessEnhancer(this.mMediaPlayer.getAudioSessionId());
                // Gain is given in millibels, so 1000 raises loudness by 10 dB.
                this.volBoost.setTargetGain(1000);
                this.volBoost.setEnabled(true);
                loadAudioData(this.fileInfo.filePath);
                // Posted to the UI thread, so it runs after this method returns.
                runOnUiThread(new PlaybackProgressRunnable(this, 0));
                // resumePlayback seeks to position and applies the speed before starting, so a new
                // player also honours both.
                resumePlayback();
                setPlayState(STATE_IDLE + 1);
                // The completion listener is attached only after the player has started.
                this.mMediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // Every listed failure takes the same cleanup and leaves playState at 0.
                releaseFailedPlayer();
            } catch (SecurityException e) {
                e.printStackTrace();
                releaseFailedPlayer();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                releaseFailedPlayer();
            } catch (IOException e) {
                e.printStackTrace();
                releaseFailedPlayer();
            }
        }
        // Called after both the resume path and the new-player path, including after a failure.
        FileUtils.finishAudioSession(this);
    }

    public final void stopPlayback() {
        if (this.mMediaPlayer == null) {
            return;
        }
        // A player that exists while playState is 0 is not stopped here.
        if (this.playState == 0) {
            return;
        }
        // The animator is cancelled, and its listeners removed, so no further progress updates
        // reach the views after the stop.
        this.mMediaPlayer.stop();
        if (this.progressAnimator != null) {
            this.progressAnimator.removeAllUpdateListeners();
            this.progressAnimator.cancel();
            this.progressAnimator = null;
        }
        // The enhancer is released before the player whose session it uses.
        if (this.volBoost != null) {
            this.volBoost.release();
            this.volBoost = null;
        }
        // Clearing the field makes the next startPlayback build a new player.
        this.mMediaPlayer.release();
        this.mMediaPlayer = null;
        setPlayState(0);
        FileUtils.releaseAudioFocus(this);
    }

    private void releaseFailedPlayer() {
        // The player may never have reached the prepared state, so it is released without calling
        // stop, which MediaPlayer rejects in that state.
        if (this.volBoost != null) {
            this.volBoost.release();
            this.volBoost = null;
        }
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }
        setPlayState(0);
        FileUtils.releaseAudioFocus(this);
    }

    public final void startProgressAnimation() {
        // Any earlier animator is cancelled with its listeners removed, so two animators never
        // drive the views at once.
        if (this.progressAnimator != null) {
            this.progressAnimator.removeAllUpdateListeners();
            this.progressAnimator.cancel();
            this.progressAnimator = null;
        }
        // The animated value runs from the current position to the end, in milliseconds.
        this.progressAnimator = ValueAnimator.ofInt(this.mMediaPlayer.getCurrentPosition(), this.mMediaPlayer.getDuration());
        float remaining = this.mMediaPlayer.getDuration() - this.mMediaPlayer.getCurrentPosition();
        // If the current position reports beyond the duration, the method returns before setting
        // up or starting the animator.
        if (remaining < 0.0f) {
            return;
        }
        // Scaled by speed: 60000 ms total with 20000 ms played leaves 40000 ms, which at speed 2.0
        // animates over 20000 ms of real time.
        this.progressAnimator.setDuration((long) (remaining / this.playbackSpeed));
        this.progressAnimator.setInterpolator(new LinearInterpolator());
        // A linear interpolator makes each animated value track the playing position at constant
        // speed.
        this.progressAnimator.addUpdateListener(new ProgressAnimatorListener(this, 2));
        this.progressAnimator.start();
    }
}
