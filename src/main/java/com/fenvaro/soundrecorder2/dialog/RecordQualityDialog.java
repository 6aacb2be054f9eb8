/*
 * Lets the user pick a recording quality level, 2, 1 or 0, shown as high, mid and low radio
 * buttons, with the current level pre-checked. When OK is tapped, onClick reports the checked
 * level through onNumericSettingChanged only if it differs from currentQuality. OK and cancel both
 * dismiss without any other side effect.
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

import app.recorder.ui.SettingChangeListener;

import util.FileUtils;

public class RecordQualityDialog extends AlertDialog implements View.OnClickListener {

    public final int currentQuality;
    public final Context context;
    public final SettingChangeListener settingListener;
    public final int themeMode;
    public LinearLayout rootLayout;
    public TextView titleView;
    public RadioButton radioHigh, radioMid, radioLow;
    public TextView okButton, cancelButton;

    public RecordQualityDialog(Context context,
                               int themeMode,
                               int currentQuality,
                               SettingChangeListener listener) {
        super(context);
        this.context = context;
        this.themeMode = themeMode;
        this.currentQuality = currentQuality;
        this.settingListener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_quality);

        rootLayout = findViewById(R.id.ll_root);
        titleView = findViewById(R.id.tv_title);
        radioHigh = findViewById(R.id.rb_high);
        radioMid = findViewById(R.id.rb_mid);
        radioLow = findViewById(R.id.rb_low);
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
            radioHigh.setTextColor(context.getColor(R.color.text_color));
            radioMid.setTextColor(context.getColor(R.color.text_color));
            radioLow.setTextColor(context.getColor(R.color.text_color));
        } else {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
            titleView.setTextColor(context.getColor(R.color.text_color));
            radioHigh.setTextColor(context.getColor(R.color.text_color));
            radioMid.setTextColor(context.getColor(R.color.text_color));
            radioLow.setTextColor(context.getColor(R.color.text_color));
        }

        // Only 2 and 1 map to high and mid. Any other value, such as 0, -1 or 3, pre-checks low.
        if (currentQuality == 2) {
            radioHigh.setChecked(true);
        } else if (currentQuality == 1) {
            radioMid.setChecked(true);
        } else {
            radioLow.setChecked(true);
        }

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // At most one call is made, tested in high, mid, low order. If currentQuality was out
            // of range, for example 3, the pre-checked low button differs from it, so OK reports 0
            // even when the user changed nothing.
            if (radioHigh.isChecked() && currentQuality != 2) {
                settingListener.onNumericSettingChanged(2);
            } else if (radioMid.isChecked() && currentQuality != 1) {
                settingListener.onNumericSettingChanged(1);
            } else if (radioLow.isChecked() && currentQuality != 0) {
                settingListener.onNumericSettingChanged(0);
            }
        }
        dismiss();
    }
}
