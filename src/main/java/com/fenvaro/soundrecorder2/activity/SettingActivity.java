/*
 * Runs the recorder's settings screen: it reads the recording and theme preferences, shows each
 * current value as summary text, and opens one dialog per settings row, each given a
 * SettingChangeListener built with its own integer code. applyTheme turns the stored theme choice
 * into a concrete light or dark mode and restyles the window, toolbar and root layout.
 * onConfigurationChanged calls applyTheme again when the system night mode changes while "follow
 * system" is chosen. For non-premium users it alternates how the banner ad is started using a
 * stored counter, and drives a gift icon, menu item and badge from GiftCache; onGiftsLoaded
 * refreshes the menu once gifts arrive.
 */
package com.fenvaro.soundrecorder2.activity;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import loader.GiftListener;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;
import com.fenvaro.soundrecorder2.dialog.AudioTrackDialog;
import com.fenvaro.soundrecorder2.dialog.FilenamePrefixDialog;
import com.fenvaro.soundrecorder2.dialog.RecordFormatDialog;
import com.fenvaro.soundrecorder2.dialog.RecordQualityDialog;
import com.fenvaro.soundrecorder2.dialog.RecordSamplingRateDialog;
import com.fenvaro.soundrecorder2.dialog.ThemeModeDialog;

import app.common.AppUtils;

import config.MissingStatisticsConfigException;

import util.FileUtils;

import cache.GiftCache;

import java.util.ArrayList;
import java.util.Objects;

import cutter.listeners.CutterTextWatcher;
import cutter.listeners.MultiActionClickListener;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import packages.PackageUtils;

import app.recorder.ui.SettingChangeListener;

import statusbar.StatusBarHelper;

/**
 * Implements GiftListener so gift loading calls back into onGiftsLoaded, and OnClickListener so a
 * single onClick dispatches every settings row by view id.
 */
public class SettingActivity extends BaseActivity implements GiftListener, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0x00;
    // themeMode: 1 = follow system, 2 = light, 3 = dark; resolvedThemeMode is 2 (light) or 3 (dark)
    public int themeMode = 1;
    /**
     * resolvedThemeMode, not themeMode, is what the dialogs and the feedback intent receive, so
     * they match the actual light or dark look even when the stored choice is 1 (follow system).
     */
    public int resolvedThemeMode = 2;
    public LinearLayout rootLayout;
    public Toolbar toolbar;
    public LinearLayout qualityLayout, formatLayout, samplingRateLayout, filenamePrefixLayout, audioTrackLayout, themeLayout, topFreeLayout;
    public TextView qualityDesText, formatDesText, samplingRateDesText, filenamePrefixDesText, audioTrackDesText, themeDesText,
            rateForUsText, privacyText, checkUpdateText, feedbackText, cloudBackupText;
    /**
     * These fields mirror stored preferences; onCreate overwrites the initializers, so the
     * preference defaults (format "amr", prefix "MyRec", audio track 1) are what actually apply on
     * a fresh install.
     */
    public int recordQuality = 1;
    public String recordFormat = "audio/amr";
    public String samplingRate = "44 kHz";
    public String filenamePrefix;
    public int audioTrack;
    public TextView badgeText;
    public View dividerView;
    /**
     * Inflated with a null parent in onCreate, so it is detached until GiftCache binds it to the
     * toolbar menu item.
     */
    public GiftSwitchView giftView;

    @Override
    public final void onGiftsLoaded(ArrayList list) {
        GiftCache.setGifts(list);
        invalidateOptionsMenu();
        GiftCache.bindGiftView(this, giftView);
    }

    @Override
    public void onClick(View v) {
        // Each dialog gets the current value to preselect and, except for the audio track dialog,
        // resolvedThemeMode so it is styled to match the screen.
        if (v.getId() == R.id.setting_ll_quality) {
            RecordQualityDialog recordQualityDialog = new RecordQualityDialog(this, resolvedThemeMode, recordQuality, new SettingChangeListener(this, 5));
            recordQualityDialog.show();
        } else if (v.getId() == R.id.setting_ll_format) {
            RecordFormatDialog recordFormatDialog = new RecordFormatDialog(this, resolvedThemeMode, recordFormat, new SettingChangeListener(this, 1));
            recordFormatDialog.show();
        } else if (v.getId() == R.id.setting_ll_sampling_rate) {
            RecordSamplingRateDialog recordQualityDialog = new RecordSamplingRateDialog(this, resolvedThemeMode, samplingRate, new SettingChangeListener(this, 4));
            recordQualityDialog.show();
        } else if (v.getId() == R.id.setting_ll_filename_prefix) {
            // This dialog is configured through fields after construction, so every field,
            // including the text watcher and the save listener, must be set before show() is
            // called.
            SettingChangeListener prefixListener = new SettingChangeListener(this, 0);
            FilenamePrefixDialog filenamePrefixDialog = new FilenamePrefixDialog(this);
            filenamePrefixDialog.nameTextWatcher = new CutterTextWatcher(filenamePrefixDialog, 3);
            filenamePrefixDialog.context = this;
            filenamePrefixDialog.themeMode = resolvedThemeMode;
            filenamePrefixDialog.filenameSaveListener = prefixListener;
            filenamePrefixDialog.prefix = filenamePrefix;
            filenamePrefixDialog.show();
        } else if (v.getId() == R.id.setting_ll_audio_track) {
            AudioTrackDialog audioTrackDialog = new AudioTrackDialog(this, audioTrack, new SettingChangeListener(this, 3));
            audioTrackDialog.show();
        } else if (v.getId() == R.id.setting_ll_theme) {
            // The theme dialog needs both values: currentMode is the stored choice (1, 2 or 3) to
            // preselect, while themeMode is only the resolved 2 or 3 used for its own styling.
            SettingChangeListener themeListener = new SettingChangeListener(this, 2);
            ThemeModeDialog themeModeDialog = new ThemeModeDialog(this);
            themeModeDialog.context = this;
            themeModeDialog.currentMode = themeMode;
            themeModeDialog.themeMode = resolvedThemeMode;
            themeModeDialog.listener = themeListener;
            themeModeDialog.show();
        } else if (v.getId() == R.id.setting_tv_cloud_backup) {
            Intent backupIntent = new Intent(this, BackupsActivity.class);
            // The backups screen is started only from the callback passed to
            // FileUtils.runWithPermission, so it opens only when that helper runs the callback.
            FileUtils.runWithPermission(this, () -> startActivity(backupIntent));
        } else if (v.getId() == R.id.setting_tv_rate_for_us) {
            Application application = getApplication();
            String packageName = "";
            String email = "";
            // When the application is not an AbstractApplication, the rate dialog is shown with an
            // empty package name and e-mail.
            if (application instanceof AbstractApplication) {
                // rate parameters are <package name, e-mail>
                Pair rateParams = ((AbstractApplication) application).rateParams();
                // A null package name or an empty e-mail throws instead of opening the dialog; an
                // empty but non-null package name passes this check.
                if (rateParams.first == null || TextUtils.isEmpty((CharSequence) rateParams.second)) {
                    throw new MissingStatisticsConfigException("AbstractApplication.rateParams()\u4e0d\u80fd\u8fd4\u56de\u7a7a\u3002\u8fd4\u56de<\u5305\u540d,\u90ae\u7bb1>\u6216<\"\",\u90ae\u7bb1>\u3002",
                            1);
                }
                packageName = (String) rateParams.first;
                email = (String) rateParams.second;
            }
            // The flag is set before the dialog is shown, so it is already true even if the user
            // dismisses the dialog straight away.
            GiftCache.rateDialogShown = true;
            RateDialog.showRateDialog(getSupportFragmentManager(), email, packageName);
        } else if (v.getId() == R.id.setting_tv_privacy) {
            Intent intent = new Intent(this, PrivacyActivity.class);
            if (!TextUtils.isEmpty("https://privacy.example/policy")) {
                intent.putExtra("privacy_url", "https://privacy.example/policy");
            }
            startActivity(intent);
        } else if (v.getId() == R.id.setting_tv_check_update) {
            new UpdateManager().checkInAppUpdate(SettingActivity.this);
        } else if (v.getId() == R.id.setting_tv_feedback) {
            // The feedback screen gets ui_mode 1 when the resolved theme is light (2) and ui_mode
            // 2 for any other resolved mode.
            if (resolvedThemeMode == 2) {
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("ui_mode", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("ui_mode", 2);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.setting_ll_top_free) {
            Intent intent = new Intent(this, GiftWithGameActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only follow-system mode reacts, so a fixed light or dark choice ignores system changes.
        // applyTheme reruns only when the two modes disagree: with resolvedThemeMode 2 and system
        // night mode on, applyTheme runs and sets it to 3.
        if (themeMode == 1) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                if (resolvedThemeMode != 3) {
                    applyTheme();
                }
            } else if (resolvedThemeMode != 2) {
                applyTheme();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Every view used by applyTheme (themeDesText, rootLayout, toolbar) must be looked up
        // before the applyTheme call below.
        rootLayout = findViewById(R.id.setting_ll_root);
        toolbar = findViewById(R.id.main_toolbar);

        qualityLayout = findViewById(R.id.setting_ll_quality);
        TextView qualityText = findViewById(R.id.setting_tv_quality);
        qualityDesText = findViewById(R.id.setting_tv_quality_des);

        formatLayout = findViewById(R.id.setting_ll_format);
        TextView formatText = findViewById(R.id.setting_tv_format);
        formatDesText = findViewById(R.id.setting_tv_format_des);

        samplingRateLayout = findViewById(R.id.setting_ll_sampling_rate);
        TextView samplingRateText = findViewById(R.id.setting_tv_sampling_rate);
        samplingRateDesText = findViewById(R.id.setting_tv_sampling_rate_des);

        filenamePrefixLayout = findViewById(R.id.setting_ll_filename_prefix);
        TextView filenamePrefixText = findViewById(R.id.setting_tv_filename_prefix);
        filenamePrefixDesText = findViewById(R.id.setting_tv_filename_prefix_des);

        audioTrackLayout = findViewById(R.id.setting_ll_audio_track);
        TextView audioTrackText = findViewById(R.id.setting_tv_audio_track);
        audioTrackDesText = findViewById(R.id.setting_tv_audio_track_des);

        cloudBackupText = findViewById(R.id.setting_tv_cloud_backup);

        themeLayout = findViewById(R.id.setting_ll_theme);
        TextView themeText = findViewById(R.id.setting_tv_theme);
        themeDesText = findViewById(R.id.setting_tv_theme_des);
        dividerView = findViewById(R.id.setting_v_divider);

        rateForUsText = findViewById(R.id.setting_tv_rate_for_us);
        privacyText = findViewById(R.id.setting_tv_privacy);
        checkUpdateText = findViewById(R.id.setting_tv_check_update);
        feedbackText = findViewById(R.id.setting_tv_feedback);

        topFreeLayout = findViewById(R.id.setting_ll_top_free);
        TextView topFreeText = findViewById(R.id.setting_tv_top_free);
        giftView = LayoutInflater.from(this).inflate(net.fenvaro.promotionsdk.R.layout.layout_toolbar_gift_item, null)
                .findViewById(net.fenvaro.promotionsdk.R.id.iv_gift_cover);

        // The preferences are read before applyTheme because it branches on themeMode.
        themeMode = preferences.getInt("theme", 1);
        recordQuality = preferences.getInt("record_quality", 1);
        recordFormat = preferences.getString("record_format", "amr");
        samplingRate = preferences.getString("sampling_rate", "44 kHz");
        filenamePrefix = preferences.getString("filename_prefix", "MyRec");
        audioTrack = preferences.getInt("audio_track", 1);

        applyTheme();

        // The toolbar becomes the action bar after applyTheme has already set its title colour and
        // navigation icon.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new MultiActionClickListener(this, 5));

        if (!AppUtils.isPremium(this)) {
            // The stored counter alternates the two ad paths: from 0 it becomes 1 and the banner
            // is loaded; on the next visit, 1 resets it to 0 and showBannerAdWithLifecycle runs.
            int showTime = preferences.getInt("show_banner_number", 0);
            if (showTime == 1) {
                preferences.edit().putInt("show_banner_number", 0).apply();
                showBannerAdWithLifecycle();
            } else {
                preferences.edit().putInt("show_banner_number", showTime + 1).apply();
                loadBannerAd();
            }
            // badgeText is looked up only on this path, so premium users and devices without
            // promotions keep it null, which is why onResume checks for null.
            if (!PackageUtils.isPromotionAvailable(this)) {
                topFreeLayout.setVisibility(View.GONE);
            } else {
                badgeText = findViewById(R.id.setting_tv_badge);
            }
        } else {
            // Premium users never see the gift icon; onDestroy likewise skips releasing it for
            // them.
            giftView.setVisibility(View.GONE);
        }

        updateQualityText(recordQuality);
        updateFormatText(recordFormat);
        updateSamplingRateText(samplingRate);
        filenamePrefixDesText.setText(filenamePrefix);
        // An audio track value of 1 shows mono; any other stored value shows stereo.
        if (audioTrack == 1) {
            audioTrackDesText.setText(getString(R.string.mono));
        } else {
            audioTrackDesText.setText(getString(R.string.stereo));
        }

        qualityLayout.setOnClickListener(this);
        formatLayout.setOnClickListener(this);
        samplingRateLayout.setOnClickListener(this);
        filenamePrefixLayout.setOnClickListener(this);
        audioTrackLayout.setOnClickListener(this);
        themeLayout.setOnClickListener(this);
        rateForUsText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        checkUpdateText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        topFreeLayout.setOnClickListener(this);
        cloudBackupText.setOnClickListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem giftItem = menu.findItem(R.id.ml_menu_gift);
        if (PackageUtils.isPromotionAvailable(this)) {
            // The gift item is shown and bound only when promotions are available and GiftCache is
            // not hidden; before gifts load, onGiftsLoaded triggers this method again.
            if (GiftCache.isHidden()) {
                giftItem.setVisible(false);
            } else {
                giftItem.setVisible(true);
                GiftCache.bindGiftMenuItem(this, giftItem, giftView);
            }
        } else {
            giftItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The gift view is released only for non-premium users, the only case in which it was kept
        // visible.
        if (!AppUtils.isPremium(this)) {
            if (giftView != null) {
                giftView.release();
            }
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PackageUtils.isPromotionAvailable(this)) {
            if (badgeText != null) {
                // The badge shows the new-gift count only when gifts are not hidden and the count
                // is positive; a count of 0 hides it.
                if (!GiftCache.isHidden() && GiftCache.getNewGiftCount() > 0) {
                    badgeText.setText("" + GiftCache.getNewGiftCount());
                    badgeText.setVisibility(View.VISIBLE);
                } else {
                    badgeText.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void updateFormatText(String format) {
        // Any value other than "amr" or "mp3" shows "3gpp"; format must be non-null because equals
        // is called on it.
        if (format.equals("amr")) {
            formatDesText.setText("amr");
        } else if (format.equals("mp3")) {
            formatDesText.setText("mp3");
        } else {
            formatDesText.setText("3gpp");
        }
    }

    public final void updateQualityText(int recordQuality) {
        // A quality of 2 shows high and 1 shows medium; 0 or any other value falls through to low.
        if (recordQuality == 2) {
            qualityDesText.setText(getString(R.string.recording_quality_high));
        } else if (recordQuality == 1) {
            qualityDesText.setText(getString(R.string.recording_quality_mid));
        } else {
            qualityDesText.setText(getString(R.string.recording_quality_low));
        }
    }

    public final void updateSamplingRateText(String samplingRate) {
        // Objects.equals makes null safe here: null or any unlisted rate, such as "16 kHz",
        // displays as "22 kHz".
        if (Objects.equals(samplingRate, "96 kHz")) {
            samplingRateDesText.setText("96 kHz");
        } else if (Objects.equals(samplingRate, "64 kHz")) {
            samplingRateDesText.setText("64 kHz");
        } else if (Objects.equals(samplingRate, "48 kHz")) {
            samplingRateDesText.setText("48 kHz");
        } else if (Objects.equals(samplingRate, "44 kHz")) {
            samplingRateDesText.setText("44 kHz");
        } else if (Objects.equals(samplingRate, "32 kHz")) {
            samplingRateDesText.setText("32 kHz");
        } else {
            samplingRateDesText.setText("22 kHz");
        }
    }

    public final void applyTheme() {
        // First the summary label is set from the stored choice; any value other than 1 or 2 is
        // labelled dark.
        if (themeMode == 1) {
            themeDesText.setText(getString(R.string.theme_follow_system));
        } else if (themeMode == 2) {
            themeDesText.setText(getString(R.string.theme_light));
        } else {
            themeDesText.setText(getString(R.string.theme_dark));
        }
        // Next themeMode is resolved to 2 or 3: under follow-system, the system night mode
        // decides, with unknown modes treated as light. Otherwise the stored value is copied, so
        // any value other than 2 takes the dark path below.
        if (themeMode == 1) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            switch (uiModeManager.getNightMode()) {
                case UiModeManager.MODE_NIGHT_YES:
                    resolvedThemeMode = 3;
                    break;
                case UiModeManager.MODE_NIGHT_NO:
                default:
                    resolvedThemeMode = 2;
                    break;
            }
        } else {
            resolvedThemeMode = themeMode;
        }
        // The app-wide AppCompat night mode and this activity's style are both switched so they
        // agree with the resolved mode.
        if (resolvedThemeMode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setTheme(R.style.AppTheme);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setTheme(R.style.AppThemeDayNight);
        }
        // The light branch adds the light status and navigation bar flags and uses a black title
        // and the regular back icon. The dark branch drops those flags and uses a white title and
        // the dark back icon.
        if (resolvedThemeMode == 2) {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyLightMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            rootLayout.setBackgroundColor(getColor(R.color.content_bg));
            toolbar.setTitleTextColor(Color.BLACK);
            toolbar.setNavigationIcon(R.drawable.common_ic_back);
        } else {
            StatusBarHelper.reset(this);
            StatusBarHelper.applyDarkMode(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.content_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.content_bg));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            rootLayout.setBackgroundColor(getColor(R.color.content_bg));
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.drawable.common_ic_back_dark);
        }
    }
}
