/*
 * Shows a centred dialog with one text field, pre-filled from prefix, and hands the trimmed text
 * to filenameSaveListener when save is tapped. onCreate reads the public fields context, prefix,
 * nameTextWatcher, filenameSaveListener and themeMode once while it builds the view, so the caller
 * must set them before the dialog is first shown. Both buttons go through onClick, and onClick
 * ends by dismissing in either case. The soft keyboard is asked for 100 ms after onCreate instead
 * of opening with the window.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.soundrecorder2.R;

import cutter.listeners.CutterTextWatcher;

import listeners.DialogActionListener;

import util.FileUtils;
import p7.MaxLengthFilter;

public class FilenamePrefixDialog extends AlertDialog implements View.OnClickListener {

    public Context context;
    public ConstraintLayout rootLayout;
    public TextView titleView;
    public EditText nameEdit;
    public TextView cancelButton, saveButton;
    public CutterTextWatcher nameTextWatcher;
    public DialogActionListener filenameSaveListener;
    /**
     * Initial text of the field. onCreate copies it only once, so changing it while the dialog is
     * open has no effect.
     */
    public String prefix;
    /**
     * A value of 2 selects the dialog_bg background. Any other value, including the default 0,
     * selects dialog_bg_dark.
     */
    public int themeMode;

    public FilenamePrefixDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filename_prefix);
        rootLayout = findViewById(R.id.dialog_cl_root);
        titleView = findViewById(R.id.tv_title);
        nameEdit = findViewById(R.id.et_name);
        cancelButton = findViewById(R.id.tv_cancel);
        saveButton = findViewById(R.id.tv_save);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 86% of the screen width, truncated to an int. For example, a 1080 px screen
            // gives 1080 * 0.86 = 928.8, which becomes 928.
            params.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(params);
        }
        if (themeMode == 2) {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg);
            titleView.setTextColor(context.getColor(R.color.text_color));
            nameEdit.setTextColor(context.getColor(R.color.text_color));
        } else {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
            titleView.setTextColor(context.getColor(R.color.text_color));
            nameEdit.setTextColor(context.getColor(R.color.text_color));
        }

        nameEdit.setText(prefix);
        // The watcher is attached after setText, so filling in the initial prefix does not reach
        // it. Only the user's later edits do.
        nameEdit.addTextChangedListener(nameTextWatcher);
        // setFilters replaces the whole filter array, so any length filter declared in the layout
        // no longer applies.
        nameEdit.setFilters(new InputFilter[]{new MaxLengthFilter(new boolean[]{false}, context, context.getString(R.string.maximum))});
        // Clearing these flags lets the dialog window take focus and connect to the input method,
        // which the EditText needs to be typed into.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The hidden state stops the keyboard from opening by itself as the window appears, and
        // the delayed call below opens it instead. Adjust-resize shrinks the window so it fits
        // above the keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //延时显示软键盘
        new Handler().postDelayed(() -> ((InputMethodManager) nameEdit.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(nameEdit, 0), 100);
        // When the field first gains focus, the whole prefix is selected, so typing replaces it.
        nameEdit.setSelectAllOnFocus(true);

        setCancelable(true);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            // Only surrounding whitespace is trimmed. An empty or all-blank entry reaches
            // onTextSubmitted as "".
            String name = nameEdit.getText().toString().trim();
            filenameSaveListener.onTextSubmitted(v, name);
        }
        // Runs for both save and cancel, after the listener call has returned.
        dismiss();
    }
}
