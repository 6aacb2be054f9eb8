/*
 * Lets the user pick follow-system, light or dark. The constructor sets nothing, so the caller
 * must assign context, themeMode, currentMode and listener before the first show. onCreate checks
 * the radio for currentMode and sends clicks on each row, each radio and OK to onClick. onClick
 * keeps one radio checked by hand. On OK, it reports the choice to the SettingChangeListener only
 * if it differs from currentMode.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.soundrecorder2.R;

import app.recorder.ui.SettingChangeListener;

import p7.FileUtils;

public class ThemeModeDialog extends AlertDialog implements View.OnClickListener {

    public LinearLayout rootLayout;
    public TextView titleView;
    public LinearLayout followSystemLayout, lightLayout, darkLayout;
    public RadioButton followSystemRadio, lightRadio, darkRadio;
    public TextView okButton;
    public Context context;
    /**
     * Selects only the dialog's own background, separate from the setting being edited.
     */
    public int themeMode;
    /**
     * The theme setting being edited, using the same 1, 2, 3 codes as onClick; it decides which
     * radio starts checked and which choice counts as unchanged.
     */
    public int currentMode;
    public SettingChangeListener listener;

    public ThemeModeDialog(Context context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.dialog_theme_mode_tv_ok) {
            // 1 = follow system, 2 = light, 3 = dark
            if (followSystemRadio.isChecked()) {
                // Example: with currentMode 2, choosing dark calls setTheme(3), while keeping
                // light calls nothing. The dialog is dismissed in every case.
                if (currentMode != 1) {
                    listener.setTheme(1);
                }
            } else if (lightRadio.isChecked()) {
                if (currentMode != 2) {
                    listener.setTheme(2);
                }
            } else {
                if (currentMode != 3) {
                    listener.setTheme(3);
                }
            }
            dismiss();
        } else if (view.getId() == R.id.mode_ll_follow_system) {
            // A row tap checks its own radio and clears the other two. If that radio is already
            // checked, nothing changes.
            if (!followSystemRadio.isChecked()) {
                followSystemRadio.setChecked(true);
                lightRadio.setChecked(false);
                darkRadio.setChecked(false);
            }
        } else if (view.getId() == R.id.mode_rb_follow_system) {
            // Tapping the radio itself has already checked it through the framework, so only the
            // other two need clearing.
            lightRadio.setChecked(false);
            darkRadio.setChecked(false);
        } else if (view.getId() == R.id.mode_ll_light) {
            if (!lightRadio.isChecked()) {
                followSystemRadio.setChecked(false);
                lightRadio.setChecked(true);
                darkRadio.setChecked(false);
            }
        } else if (view.getId() == R.id.mode_rb_light) {
            followSystemRadio.setChecked(false);
            darkRadio.setChecked(false);
        } else if (view.getId() == R.id.mode_ll_dark) {
            if (!darkRadio.isChecked()) {
                followSystemRadio.setChecked(false);
                lightRadio.setChecked(false);
                darkRadio.setChecked(true);
            }
        } else if (view.getId() == R.id.mode_rb_dark) {
            followSystemRadio.setChecked(false);
            lightRadio.setChecked(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_mode);
        rootLayout = findViewById(R.id.theme_mode_dialog_ll_root);
        titleView = findViewById(R.id.theme_mode_dialog_tv_title);
        followSystemLayout = findViewById(R.id.mode_ll_follow_system);
        followSystemRadio = findViewById(R.id.mode_rb_follow_system);
        lightLayout = findViewById(R.id.mode_ll_light);
        lightRadio = findViewById(R.id.mode_rb_light);
        darkLayout = findViewById(R.id.mode_ll_dark);
        darkRadio = findViewById(R.id.mode_rb_dark);
        okButton = findViewById(R.id.dialog_theme_mode_tv_ok);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(params);
        }

        // The title and radios get the same text colour in both branches. themeMode only chooses
        // between dialog_bg (2) and dialog_bg_dark (any other value).
        if (themeMode == 2) {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg);
            titleView.setTextColor(context.getColor(R.color.text_color));
            followSystemRadio.setTextColor(context.getColor(R.color.text_color));
            lightRadio.setTextColor(context.getColor(R.color.text_color));
            darkRadio.setTextColor(context.getColor(R.color.text_color));
        } else {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
            titleView.setTextColor(context.getColor(R.color.text_color));
            followSystemRadio.setTextColor(context.getColor(R.color.text_color));
            lightRadio.setTextColor(context.getColor(R.color.text_color));
            darkRadio.setTextColor(context.getColor(R.color.text_color));
        }
        // Exactly one radio starts checked, and the click handlers keep it that way.
        if (currentMode == 1) {
            followSystemRadio.setChecked(true);
            lightRadio.setChecked(false);
            darkRadio.setChecked(false);
        } else if (currentMode == 2) {
            followSystemRadio.setChecked(false);
            lightRadio.setChecked(true);
            darkRadio.setChecked(false);
        } else {
            followSystemRadio.setChecked(false);
            lightRadio.setChecked(false);
            darkRadio.setChecked(true);
        }

        // Each row and its radio both listen, so a tap anywhere on a row selects that option.
        followSystemLayout.setOnClickListener(this);
        followSystemRadio.setOnClickListener(this);
        lightLayout.setOnClickListener(this);
        lightRadio.setOnClickListener(this);
        darkLayout.setOnClickListener(this);
        darkRadio.setOnClickListener(this);
        // OK is the only way the choice is reported. Closing the dialog any other way leaves the
        // setting unchanged.
        okButton.setOnClickListener(this);
    }
}
