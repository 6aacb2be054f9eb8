/*
 * Launch screen. It applies the saved theme before the activity is created, then gives the base
 * launch activity its target. That target is the guide page on first use and the main screen
 * afterwards. When the launch is finished, it opens the privacy activity with the policy URL as an
 * extra.
 */
package com.fenvaro.soundrecorder2.app;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenvaro.soundrecorder2.activity.GuidePageActivity;
import com.fenvaro.soundrecorder2.activity.MainActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

public class LaunchActivity extends AbstractLaunchActivity {

    private static final String PRIVACY_POLICY_URL = "https://privacy.example/policy";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "theme" preference defaults to 1, so a fresh install follows the system
        // setting.
        int mode = sharedPreferences.getInt("theme", 1);
        // 1 follows the system setting, 2 forces light, anything else forces dark
        boolean useLightMode;
        if (mode == 1) {
            // With mode 1 the app is light unless the UI mode service reports MODE_NIGHT_YES. Auto
            // or no night mode both give light.
            useLightMode = ((UiModeManager) getSystemService(Context.UI_MODE_SERVICE)).
                    getNightMode() != UiModeManager.MODE_NIGHT_YES;
        } else {
            useLightMode = mode == 2;
        }
        if (useLightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // The night mode is set before super.onCreate so the first layout is inflated with the
        // chosen theme.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Class getMainActivityClass() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to true. The first call on a fresh install returns GuidePageActivity
        // and clears the flag, and every later call returns MainActivity. apply() updates the
        // in-memory value at once and writes to disk in the background.
        if (sharedPreferences.getBoolean("is_show_guide_page", true)) {
            sharedPreferences.edit().putBoolean("is_show_guide_page",false).apply();
            return GuidePageActivity.class;
        }
        return MainActivity.class;
    }

    @Override
    public final void onLaunchFinished() {
        Intent intent = new Intent(this, PrivacyActivity.class);
        // The constant is non-empty, so the extra is always added. The check matters only if the
        // constant is emptied.
        if (!TextUtils.isEmpty(PRIVACY_POLICY_URL)) intent.putExtra("privacy_url", PRIVACY_POLICY_URL);
        startActivity(intent);
    }
}
