/*
 * Presents a full-width bottom sheet of seven actions for a list item and forwards the tapped
 * action to an ItemMoreListener. onCreate binds every row to the shared onClick. onClick maps the
 * view id to exactly one listener method and then dismisses, so every choice closes the sheet. No
 * arguments are passed to the listener, so it must already know which item the sheet was opened
 * for.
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

import listener.ItemMoreListener;

import util.FileUtils;

public class ItemMoreDialog extends AlertDialog implements View.OnClickListener {
    public final Context context;
    public final ItemMoreListener listener;
    public LinearLayout shareItem, setRingtoneItem;
    public LinearLayout backupItem, detailItem;
    public LinearLayout changeVoiceItem, renameItem;
    public LinearLayout deleteItem;

    public ItemMoreDialog(Context context, ItemMoreListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_item_more);
        changeVoiceItem = findViewById(R.id.ll_change_voice);
        renameItem = findViewById(R.id.ll_rename);
        backupItem = findViewById(R.id.ll_backup);
        detailItem = findViewById(R.id.ll_detail);
        setRingtoneItem = findViewById(R.id.ll_set_ringtone);
        shareItem = findViewById(R.id.ll_share);
        deleteItem = findViewById(R.id.ll_delete);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width with no 0.86 factor. Together with bottom gravity, this makes the
            // window span the lower edge of the screen.
            params.width = FileUtils.getScreenWidth(context);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
        changeVoiceItem.setOnClickListener(this);
        renameItem.setOnClickListener(this);
        backupItem.setOnClickListener(this);
        detailItem.setOnClickListener(this);
        setRingtoneItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The ids are tested in sequence and at most one branch runs. A click from a view matching
        // no id makes no call but still dismisses.
        if (v.getId() == R.id.ll_change_voice) {
            listener.onChangeVoice();
        } else if (v.getId() == R.id.ll_rename) {
            listener.onRename();
        } else if (v.getId() == R.id.ll_backup) {
            listener.onBackup();
        } else if (v.getId() == R.id.ll_detail) {
            listener.onDetail();
        } else if (v.getId() == R.id.ll_set_ringtone) {
            listener.onSetRingtone();
        } else if (v.getId() == R.id.ll_share) {
            listener.onShare();
        } else if (v.getId() == R.id.ll_delete) {
            listener.onDelete();
        }
        // Dismiss comes after the listener call, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }


}
