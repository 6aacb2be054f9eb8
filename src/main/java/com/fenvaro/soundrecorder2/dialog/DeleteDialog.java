/*
 * Confirmation dialog shown before deleting. It can offer to move items to a recycle bin instead
 * of deleting them. The checkbox and its label both toggle moveChecked, and the warning text shows
 * while moving is off. Delete reports the final moveChecked to the listener and dismisses; cancel
 * only dismisses. Without the move option, onCreate hides the option, shows the warning and forces
 * moveChecked to false.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.soundrecorder2.R;

import listener.DeleteListener;

import utils.FileUtils;

public class DeleteDialog extends AlertDialog implements View.OnClickListener {
    public final Context context;
    public final boolean showMove;
    public final DeleteListener listener;
    public LinearLayout rootLayout;
    public TextView titleView;
    public TextView descriptionView;
    public LinearLayout moveLayout;
    public CheckBox moveCheckBox;
    public TextView moveRecycleBinText;
    public TextView warningText;
    public TextView cancelButton;
    public TextView deleteButton;
    /**
     * The dialog keeps its own copy of the choice instead of reading the checkbox. It starts true,
     * so moving is the default whenever the option is shown.
     */
    public boolean moveChecked = true;

    public DeleteDialog(Context context, boolean showMove, DeleteListener listener) {
        super(context);
        this.context = context;
        this.showMove = showMove;
        this.listener = listener;
    }


    @Override
    public final void onClick(View v) {
        // Tapping the box or its label has the same effect. The box is set from moveChecked rather
        // than read. A tap on the box, which Android has already toggled, therefore ends in the
        // same state as a tap on the label.
        if (v.getId() == R.id.dialog_delete_cb_move || v.getId() == R.id.tv_move_recycle_bin) {
            if (moveChecked) {
                moveCheckBox.setChecked(false);
                // The warning is visible only while moving is off. It is switched only from the
                // opposite state, so a view left GONE is not touched.
                if (warningText.getVisibility() == View.INVISIBLE) {
                    warningText.setVisibility(View.VISIBLE);
                }
            } else {
                moveCheckBox.setChecked(true);
                if (warningText.getVisibility() == View.VISIBLE) {
                    warningText.setVisibility(View.INVISIBLE);
                }
            }
            // The flag flips after the views are updated, so both branches read the value from
            // before the click.
            moveChecked = !moveChecked;
        } else {
            if (v.getId() == R.id.dialog_delete_tv_delete) {
                // Passes true when the item should go to the recycle bin, false otherwise.
                listener.onDelete(moveChecked);
                dismiss();
            } else if (v.getId() == R.id.dialog_delete_tv_cancel) {
                // Cancel sends nothing to the listener. Clicks on other views change nothing and
                // keep the dialog open.
                listener.getClass();
                dismiss();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_layout);
        rootLayout = findViewById(R.id.ll_root);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_delete_des);
        moveLayout = findViewById(R.id.dialog_delete_ll_move);
        moveCheckBox = findViewById(R.id.dialog_delete_cb_move);
        moveRecycleBinText = findViewById(R.id.tv_move_recycle_bin);
        warningText = findViewById(R.id.dialog_delete_tv_warning);
        cancelButton = findViewById(R.id.dialog_delete_tv_cancel);
        deleteButton = findViewById(R.id.dialog_delete_tv_delete);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(layoutParams);
        }

        rootLayout.setBackgroundResource(R.drawable.dialog_bg);
        titleView.setTextColor(context.getColor(R.color.text_color));
        descriptionView.setTextColor(context.getColor(R.color.text_color));
        moveRecycleBinText.setTextColor(context.getColor(R.color.text_color));
        // With no move option, a delete always reports false, and the toggle views are hidden so
        // the flag cannot change.
        if (!showMove) {
            moveLayout.setVisibility(View.GONE);
            warningText.setVisibility(View.VISIBLE);
            moveChecked = false;
        }
        // The checkbox and its text share this listener, which handles both with the same toggle.
        moveCheckBox.setOnClickListener(this);
        moveRecycleBinText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

}
