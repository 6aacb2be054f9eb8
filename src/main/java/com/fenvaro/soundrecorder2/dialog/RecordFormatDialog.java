/*
 * Lets the user pick one of three recording formats, amr, mp3 or 3gpp, as radio buttons with the
 * current format pre-checked. When OK is tapped, onClick reports the checked format through
 * onStringSettingChanged, but only if it differs from currentFormat. OK and cancel both dismiss.
 * currentFormat must not be null, because onCreate and onClick call equals on it directly.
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

public class RecordFormatDialog extends AlertDialog implements View.OnClickListener {
    public final String currentFormat;
    public final Context context;
    public final SettingChangeListener settingListener;
    public final int themeMode;
    public LinearLayout rootLayout;
    public TextView titleView;
    public RadioButton radioAmr, radioMp3, radio3gpp;
    public TextView okButton, cancelButton;

    public RecordFormatDialog(Context context,
                              int themeMode,
                              String currentFormat,
                              SettingChangeListener listener) {
        super(context);
        this.context = context;
        this.themeMode = themeMode;
        this.currentFormat = currentFormat;
        this.settingListener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_format);

        rootLayout = findViewById(R.id.ll_root);
        titleView = findViewById(R.id.tv_title);
        radioAmr = findViewById(R.id.rb_amr);
        radioMp3 = findViewById(R.id.rb_mp3);
        radio3gpp = findViewById(R.id.rb_3gpp);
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
            radioAmr.setTextColor(context.getColor(R.color.text_color));
            radioMp3.setTextColor(context.getColor(R.color.text_color));
            radio3gpp.setTextColor(context.getColor(R.color.text_color));
        } else {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
            titleView.setTextColor(context.getColor(R.color.text_color));
            radioAmr.setTextColor(context.getColor(R.color.text_color));
            radioMp3.setTextColor(context.getColor(R.color.text_color));
            radio3gpp.setTextColor(context.getColor(R.color.text_color));
        }

        // Matching is exact and case-sensitive. Any string other than "amr" or "mp3", for example
        // "AMR" or "3gp", pre-checks the 3gpp button.
        if (currentFormat.equals("amr")) {
            radioAmr.setChecked(true);
        } else if (currentFormat.equals("mp3")) {
            radioMp3.setChecked(true);
        } else {
            radio3gpp.setChecked(true);
        }

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // Buttons are tested in amr, mp3, 3gpp order and at most one call is made. Keeping the
            // current format makes no call: with current "mp3" and mp3 checked, all three tests
            // fail. If currentFormat was unrecognised, for example "3gp", the pre-checked 3gpp
            // button differs from it, so OK reports "3gpp".
            if (radioAmr.isChecked() && !currentFormat.equals("amr")) {
                settingListener.onStringSettingChanged("amr");
            } else if (radioMp3.isChecked() && !currentFormat.equals("mp3")) {
                settingListener.onStringSettingChanged("mp3");
            } else if (radio3gpp.isChecked() && !currentFormat.equals("3gpp")) {
                settingListener.onStringSettingChanged("3gpp");
            }
        }
        dismiss();
    }
}
