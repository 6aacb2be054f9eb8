/*
 * Lets the user pick one of six sampling rates, from 96 kHz down to 22 kHz, shown as radio buttons
 * with the current rate pre-checked. Rates are handled as display strings such as "48 kHz", and
 * the same string is passed to onStringSettingChanged. When OK is tapped, the checked rate is
 * reported only if it differs from currentRate. OK and cancel both dismiss.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
import android.graphics.Color;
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

import java.util.Objects;

import app.recorder.ui.SettingChangeListener;

import util.FileUtils;

public class RecordSamplingRateDialog extends AlertDialog implements View.OnClickListener {

    /**
     * May be null, because every comparison uses Objects.equals. A null rate pre-checks 22 kHz.
     */
    public final String currentRate;
    public final Context context;
    public final SettingChangeListener settingListener;
    public final int themeMode;
    public LinearLayout rootLayout;
    public TextView titleView;
    public RadioButton radio96khz, radio64khz, radio48khz, radio44khz, radio32khz, radio22khz;
    public TextView okButton, cancelButton;

    public RecordSamplingRateDialog(Context context,
                                    int themeMode,
                                    String currentRate,
                                    SettingChangeListener listener) {
        super(context);
        this.context = context;
        this.themeMode = themeMode;
        this.currentRate = currentRate;
        this.settingListener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sampling_rate);

        rootLayout = findViewById(R.id.ll_root);
        titleView = findViewById(R.id.tv_title);
        radio96khz = findViewById(R.id.rb_96khz);
        radio64khz = findViewById(R.id.rb_64khz);
        radio48khz = findViewById(R.id.rb_48khz);
        radio44khz = findViewById(R.id.rb_44khz);
        radio32khz = findViewById(R.id.rb_32khz);
        radio22khz = findViewById(R.id.rb_22khz);
        okButton = findViewById(R.id.tv_ok);
        cancelButton = findViewById(R.id.tv_cancel);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 86% of the screen width, truncated to an int.
            params.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(params);
        }

        // A value of 2 selects the dialog_bg background. Any other value selects dialog_bg_dark.
        if (themeMode == 2) {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg);
            titleView.setTextColor(context.getColor(R.color.text_color));
            radio96khz.setTextColor(context.getColor(R.color.text_color));
            radio64khz.setTextColor(context.getColor(R.color.text_color));
            radio48khz.setTextColor(context.getColor(R.color.text_color));
            radio44khz.setTextColor(context.getColor(R.color.text_color));
            radio32khz.setTextColor(context.getColor(R.color.text_color));
            radio22khz.setTextColor(context.getColor(R.color.text_color));
        } else {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
            titleView.setTextColor(context.getColor(R.color.text_color));
            radio96khz.setTextColor(context.getColor(R.color.text_color));
            radio64khz.setTextColor(context.getColor(R.color.text_color));
            radio48khz.setTextColor(context.getColor(R.color.text_color));
            radio44khz.setTextColor(context.getColor(R.color.text_color));
            radio32khz.setTextColor(context.getColor(R.color.text_color));
            radio22khz.setTextColor(context.getColor(R.color.text_color));
        }

        // The string must match exactly, including the space and the casing of "kHz". For example,
        // "44.1 kHz", "44kHz" or null all fall through to the 22 kHz button.
        if (Objects.equals(currentRate, "96 kHz")) {
            radio96khz.setChecked(true);
        } else if (Objects.equals(currentRate, "64 kHz")) {
            radio64khz.setChecked(true);
        } else if (Objects.equals(currentRate, "48 kHz")) {
            radio48khz.setChecked(true);
        } else if (Objects.equals(currentRate, "44 kHz")) {
            radio44khz.setChecked(true);
        } else if (Objects.equals(currentRate, "32 kHz")) {
            radio32khz.setChecked(true);
        } else {
            radio22khz.setChecked(true);
        }

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // Buttons are tested from 96 down to 22 kHz and at most one call is made. Keeping the
            // current rate makes no call. If currentRate was unrecognised, for example "44kHz",
            // the pre-checked 22 kHz button differs from it, so OK reports "22 kHz".
            if (radio96khz.isChecked() && !Objects.equals(currentRate, "96 kHz")) {
                settingListener.onStringSettingChanged("96 kHz");
            } else if (radio64khz.isChecked() && !Objects.equals(currentRate, "64 kHz")) {
                settingListener.onStringSettingChanged("64 kHz");
            } else if (radio48khz.isChecked() && !Objects.equals(currentRate, "48 kHz")) {
                settingListener.onStringSettingChanged("48 kHz");
            } else if (radio44khz.isChecked() && !Objects.equals(currentRate, "44 kHz")) {
                settingListener.onStringSettingChanged("44 kHz");
            } else if (radio32khz.isChecked() && !Objects.equals(currentRate, "32 kHz")) {
                settingListener.onStringSettingChanged("32 kHz");
            } else if (radio22khz.isChecked() && !Objects.equals(currentRate, "22 kHz")) {
                settingListener.onStringSettingChanged("22 kHz");
            }
        }
        // Runs for OK and cancel alike, after any listener call has returned.
        dismiss();
    }
}
