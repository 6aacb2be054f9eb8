/*
 * Shows a dialog for editing a recording's name. onCreate sizes and colours the window, fills the
 * field with the given name and sends both buttons to onClick. onClick passes the clicked view and
 * the text to the DialogActionListener, which must tell cancel from ok by the view.
 * setCancelable(false) means back presses and outside touches do not close the dialog.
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

public class RenameDialog extends AlertDialog implements View.OnClickListener {
    public final Context context;
    public ConstraintLayout rootLayout;
    public TextView renameButton;
    public final int themeMode;
    public EditText editText;
    public TextView cancelButton, okButton;
    public final DialogActionListener listener;
    public final String initialText, suffix;
    public final CutterTextWatcher textWatcher = new CutterTextWatcher(this, 4);

    public RenameDialog(Context context, int themeMode, String initialText, String suffix, DialogActionListener listener) {
        super(context);
        this.context = context;
        this.themeMode = themeMode;
        this.listener = listener;
        this.initialText = initialText;
        this.suffix = suffix;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // Neither button dismisses the dialog here. Only surrounding whitespace is trimmed before
        // the suffix is added, e.g. "  take 1 " with suffix ".m4a" gives "take 1.m4a".
        String str = editText.getText().toString().trim() + this.suffix;
        listener.onAction(view, str);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_rename);
        rootLayout = findViewById(R.id.cl_root);
        renameButton = findViewById(R.id.rename_dialog_tv_rename);
        editText = findViewById(R.id.rename_dialog_et_editRename);
        cancelButton = findViewById(R.id.rename_dialog_tv_cancel);
        okButton = findViewById(R.id.rename_dialog_tv_ok);

        Window window = getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the root layout's drawable shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is 86% of the screen width, truncated to whole pixels: a 1080-pixel
            // screen gives (int) 928.8 = 928.
            params.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(params);
        }

        // Both branches set the same text colours; only the background differs: theme mode 2 picks
        // dialog_bg and any other value picks dialog_bg_dark.
        if (themeMode == 2) {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg);
            renameButton.setTextColor(context.getColor(R.color.text_color));
            editText.setTextColor(context.getColor(R.color.text_color));
            editText.setHintTextColor(context.getColor(R.color.text_des_color));
        } else {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
            renameButton.setTextColor(context.getColor(R.color.text_color));
            editText.setTextColor(context.getColor(R.color.text_color));
            editText.setHintTextColor(context.getColor(R.color.text_des_color));
        }

        editText.setText(initialText);
        // The watcher is added after the initial name is set, so filling the field does not
        // trigger it.
        editText.addTextChangedListener(textWatcher);
        // setFilters replaces any filters already on the field, and since it runs after setText
        // the initial name never passes through this filter.
        editText.setFilters(new InputFilter[]{new MaxLengthFilter(new boolean[]{false}, context, this.context.getString(R.string.maximum))});
        // Clearing these flags lets the EditText take focus and bring up the soft keyboard. The
        // soft-input mode keeps the keyboard hidden at first and resizes the window when it opens.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The object built from this dialog runs on this thread's looper 100 ms after onCreate.
        new Handler().postDelayed(new d_2(this, 20), 100L);
        setCancelable(false);
        editText.setSelectAllOnFocus(true);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }
}
