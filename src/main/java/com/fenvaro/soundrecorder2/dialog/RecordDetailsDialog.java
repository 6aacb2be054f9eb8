/*
 * Shows the name, time, size and storage path of one recording. Each item is a label TextView
 * followed by a RollTextView holding the value. The four strings and the mode are fixed in the
 * constructor and written into the views once in onCreate. The close button is the only view bound
 * to onClick. onClick reads field a of the listener through an l_2 cast and then dismisses.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.l_2;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.view.RollTextView;

import listener.RecordDetailsListener;

import util.FileUtils;

public class RecordDetailsDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Assigned from the l_2 constructor argument. onClick casts it back to l_2 to read field a, so
     * the object stored here has to be an l_2, or that cast throws ClassCastException.
     */
    public final RecordDetailsListener detailsListener;
    public final Context context;
    public final String nameText;
    public final String timeText;
    public final String sizeText;
    public final String pathText;
    /**
     * A value of 2 selects the dialog_bg background. Any other value selects dialog_bg_dark.
     */
    public final int mode;
    public ConstraintLayout rootLayout;
    public TextView detailTitle;
    public TextView fileNameDesc, timeDesc, sizeDesc, pathDesc;
    public RollTextView nameValue, timeValue, sizeValue, pathValue;
    public TextView closeButton;


    /**
     * The strings are kept as given and shown exactly as passed. No formatting of time, size or
     * path is done here.
     */
    public RecordDetailsDialog(Context context,
                               int mode,
                               String nameText,
                               String timeText,
                               String sizeText,
                               String pathText,
                               l_2 listener) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.detailsListener = listener;
        this.nameText = nameText;
        this.timeText = timeText;
        this.sizeText = sizeText;
        this.pathText = pathText;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_details);
        rootLayout = findViewById(R.id.cl_root);
        detailTitle = findViewById(R.id.tv_detail);
        nameValue = findViewById(R.id.textName);
        fileNameDesc = findViewById(R.id.tv_file_name_des);
        timeValue = findViewById(R.id.textTime);
        timeDesc = findViewById(R.id.tv_time_des);
        sizeValue = findViewById(R.id.TextSize);
        sizeDesc = findViewById(R.id.tv_file_size_des);
        pathValue = findViewById(R.id.textPath);
        pathDesc = findViewById(R.id.tv_storage_path_des);
        closeButton = findViewById(R.id.close);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 86% of the screen width, truncated. For example, 720 px gives 619 (720 *
            // 0.86 = 619.2).
            params.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(params);
        }
        if (mode == 2) {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg);
            detailTitle.setTextColor(context.getColor(R.color.text_color));
            nameValue.setTextColor(context.getColor(R.color.text_color));
            fileNameDesc.setTextColor(context.getColor(R.color.text_color));
            timeValue.setTextColor(context.getColor(R.color.text_color));
            timeDesc.setTextColor(context.getColor(R.color.text_color));
            sizeValue.setTextColor(context.getColor(R.color.text_color));
            sizeDesc.setTextColor(context.getColor(R.color.text_color));
            pathValue.setTextColor(context.getColor(R.color.text_color));
            pathDesc.setTextColor(context.getColor(R.color.text_color));
        } else {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
            detailTitle.setTextColor(context.getColor(R.color.text_color));
            nameValue.setTextColor(context.getColor(R.color.text_color));
            fileNameDesc.setTextColor(context.getColor(R.color.text_color));
            timeValue.setTextColor(context.getColor(R.color.text_color));
            timeDesc.setTextColor(context.getColor(R.color.text_color));
            sizeValue.setTextColor(context.getColor(R.color.text_color));
            sizeDesc.setTextColor(context.getColor(R.color.text_color));
            pathValue.setTextColor(context.getColor(R.color.text_color));
            pathDesc.setTextColor(context.getColor(R.color.text_color));
        }
        nameValue.setText(nameText);
        // Each label is its string resource with ":" appended, so a resource reading "Path" is
        // shown as "Path:".
        fileNameDesc.setText(context.getString(R.string.fenvaro_filename) + ":");
        timeValue.setText(timeText);
        timeDesc.setText(context.getString(R.string.fenvaro_time) + ":");
        sizeValue.setText(sizeText);
        sizeDesc.setText(context.getString(R.string.file_size) + ":");
        pathValue.setText(pathText);
        pathDesc.setText(context.getString(R.string.path) + ":");
        // Taps outside the dialog do not close it. Back still cancels, because setCancelable is
        // never turned off, and the close button dismisses.
        this.setCanceledOnTouchOutside(false);

        closeButton.setOnClickListener(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onClick(View v) {
        // Branches on the l_2 field a, where 11 takes the first case and anything else takes the
        // default. Both cases fall through to the same dismiss.
        switch (((l_2) detailsListener).a) {
            case 11: {
                v.getId();
                break;
            }
            default: {
                int state = PlaySoundRecordActivity.NONE_STATE;
                v.getId();
                break;
            }
        }
        dismiss();
    }
}
