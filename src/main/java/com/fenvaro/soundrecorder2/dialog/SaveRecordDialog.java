/*
 * Shows a dialog that asks for a name when saving a recording. The constructor only passes the
 * context to AlertDialog. Before the first show, when onCreate runs, the caller must assign
 * context, themeMode, hint, suffix, initialText, listener and textWatcher. Both buttons pass the
 * clicked view and the trimmed name with the suffix to the listener. Unlike the rename dialog,
 * this one is cancelable.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.soundrecorder2.R;

import cutter.listeners.CutterTextWatcher;

import m7.DialogActionListener;

import p7.FileUtils;
import p7.MaxLengthFilter;

public class SaveRecordDialog extends AlertDialog implements View.OnClickListener {

    public ConstraintLayout rootLayout;
    public TextView titleView;
    public EditText editText;
    public TextView cancelButton;
    public TextView saveButton;
    public int themeMode;
    /**
     * This field, not getContext(), supplies the screen width, colours and strings in onCreate.
     */
    public Context context;
    public String hint, suffix, initialText;
    public DialogActionListener listener;
    public CutterTextWatcher textWatcher;

    public SaveRecordDialog(Context context) {
        super(context);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, dismiss is called directly on the base class.
        super.onBackPressed();
        super.dismiss();
    }

    @Override
    public final void onClick(View v) {
        // Cancel and save both arrive here and the dialog stays open. For example, " memo " with
        // suffix ".wav" becomes "memo.wav".
        String str = editText.getText().toString().trim() + this.suffix;
        listener.onAction(v, str);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_save);
        rootLayout = (ConstraintLayout) findViewById(R.id.dialog_cl_root);
        titleView = (TextView) findViewById(R.id.tv_title);
        editText = (EditText) findViewById(R.id.et_name);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        saveButton = (TextView) findViewById(R.id.tv_save);
        Window window = getWindow();
        if (window != null) {

            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            // 86% of the screen width, truncated: 720 pixels gives 619.
            params.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(params);
        }

        // The text colours are identical in both branches; only the background drawable follows
        // themeMode, with 2 giving dialog_bg.
        if (themeMode == 2) {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg);
            titleView.setTextColor(context.getColor(R.color.text_color));
            editText.setTextColor(context.getColor(R.color.text_color));
            editText.setHintTextColor(context.getColor(R.color.text_des_color));
        } else {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
            titleView.setTextColor(context.getColor(R.color.text_color));
            editText.setTextColor(context.getColor(R.color.text_color));
            editText.setHintTextColor(context.getColor(R.color.text_des_color));
        }

        // The hint shows only while the field is empty.
        editText.setHint(hint);
        editText.setText(initialText);
        // Setting the text before adding the watcher keeps the initial name from triggering it.
        editText.addTextChangedListener(textWatcher);
        // This replaces every filter on the field. The name already set is not filtered, because
        // filters apply only to text set later.
        editText.setFilters(new InputFilter[]{new MaxLengthFilter(new boolean[]{false}, context, context.getString(R.string.maximum))});

        // Clearing the focus flags lets the field receive keyboard input. The soft-input mode
        // starts the keyboard hidden and resizes the window when it appears.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        new Handler().postDelayed(new d_2(this, 21), 100L);
        // Focusing the field selects all of its text, so typing overwrites the suggested name.
        editText.setSelectAllOnFocus(true);
        setCancelable(true);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }
}
