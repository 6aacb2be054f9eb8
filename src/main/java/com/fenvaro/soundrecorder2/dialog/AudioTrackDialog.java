/*
 * Dialog for choosing between mono and stereo tracks. onCreate inflates the layout and sizes the
 * window. It then preselects the radio that matches the trackType it was given, where 1 means mono
 * and anything else stereo. On OK the listener receives the new value, but only when the choice
 * changed. Any click on OK or cancel dismisses the dialog.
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

import utils.FileUtils;

public class AudioTrackDialog extends AlertDialog implements View.OnClickListener {
    public final Context context;
    public final SettingChangeListener listener;
    /**
     * 1 means mono and 2 means stereo. This is the current value, used both to preselect and to
     * detect a change.
     */
    public final int trackType;
    public LinearLayout rootLayout;
    public TextView titleView;
    public RadioButton monoRadio;
    public RadioButton stereoRadio;
    public TextView cancelButton;
    public TextView okButton;

    public AudioTrackDialog(Context context, int trackType, SettingChangeListener listener) {
        super(context);
        this.context = context;
        this.trackType = trackType;
        this.listener = listener;
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // For example, trackType 2 with mono checked sends 1, and re-confirming the current
            // choice sends nothing. trackType 3 with stereo checked fails the first test and sends
            // 2.
            if (monoRadio.isChecked() && trackType != 1) {
                listener.onNumericSettingChanged(1);
            } else if (stereoRadio.isChecked() && trackType != 2) {
                listener.onNumericSettingChanged(2);
            }
        }
        // Reached for both buttons, since only OK and cancel use this listener.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_track);
        rootLayout = findViewById(R.id.ll_root);
        titleView = findViewById(R.id.tv_title);
        monoRadio = findViewById(R.id.rb_mono);
        stereoRadio = findViewById(R.id.rb_stereo);
        okButton = findViewById(R.id.tv_ok);
        cancelButton = findViewById(R.id.tv_cancel);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is 86% of the screen, truncated. A 1080-pixel screen gives 928.
            layoutParams.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(layoutParams);
        }

        rootLayout.setBackgroundResource(R.drawable.dialog_bg);
        titleView.setTextColor(context.getColor(R.color.text_color));
        monoRadio.setTextColor(context.getColor(R.color.text_color));
        stereoRadio.setTextColor(context.getColor(R.color.text_color));
        // Any value other than 1 preselects stereo, so an unknown trackType shows stereo and OK
        // then reports 2.
        if (trackType == 1) {
            monoRadio.setChecked(true);
        } else {
            stereoRadio.setChecked(true);
        }
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

}
