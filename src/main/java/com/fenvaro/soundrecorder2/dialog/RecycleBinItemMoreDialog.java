/*
 * Presents a full-width bottom sheet with two actions, restore and delete, for an entry in the
 * recycle bin. onClick forwards the tapped action to a RecycleBinItemListener with no arguments
 * and then dismisses the sheet.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.BaseActivity;

import listener.RecycleBinItemListener;

import util.FileUtils;

public class RecycleBinItemMoreDialog extends AlertDialog implements View.OnClickListener {
    public final Context context;
    public final RecycleBinItemListener listener;

    public LinearLayout restoreItem;
    public LinearLayout deleteItem;

    /**
     * The constructor accepts only a BaseActivity, which is stored as a plain Context and used for
     * screen width.
     */
    public RecycleBinItemMoreDialog(BaseActivity context, RecycleBinItemListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recycle_bin_item_more);

        restoreItem = findViewById(R.id.ll_restore);
        deleteItem = findViewById(R.id.ll_delete);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width. Together with bottom gravity, this makes the window span the
            // lower edge of the screen.
            params.width = FileUtils.getScreenWidth(context);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
        restoreItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.ll_restore) {
            listener.onRestore();
        } else if (v.getId() == R.id.ll_delete) {
            listener.onDelete();
        }
        // Dismiss comes after the listener call, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }
}
