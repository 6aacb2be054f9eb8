/*
 * Lets the user choose a sort key (date, duration or size) and a direction. onCreate checks the
 * radio for the current key and labels it with the current direction. The ascending and descending
 * buttons read which radio is checked, call the matching SortController method with that key's
 * string, then close the dialog.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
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
import com.fenvaro.soundrecorder2.activity.MainActivity;

import app.main.SortController;

import p7.FileUtils;

public class SortDialog extends AlertDialog implements View.OnClickListener {
    public final Context context;
    public LinearLayout rootLayout;
    public TextView titleView;
    public final int themeMode;
    /**
     * Boxed, but always filled from the primitive constructor argument, so unboxing it cannot meet
     * a null.
     */
    public final Boolean ascending;
    public final SortController listener;
    public RadioButton dateRadio, durationRadio, sizeRadio;
    public TextView ascendingButton, descendingButton;
    /**
     * onCreate calls equals on this value, so it must not be null. Any value other than "date" or
     * "duration" is shown as size.
     */
    public final String sortKey;

    public SortDialog(MainActivity activity, int themeMode, boolean ascending, String sortKey, SortController listener) {
        super(activity);
        this.context = activity;
        this.themeMode = themeMode;
        this.ascending = ascending;
        this.sortKey = sortKey;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Only the two direction buttons use this listener. The key comes from the checked radio
        // and falls back to size when neither date nor duration is checked. For example, duration
        // checked plus descending calls sortDescending("duration").
        if (view.getId() == R.id.dialog_tv_ascending) {
            if (dateRadio.isChecked()) {
                listener.sortAscending("date");
            } else if (durationRadio.isChecked()) {
                listener.sortAscending("duration");
            } else {
                listener.sortAscending("size");
            }
        } else if (view.getId() == R.id.dialog_tv_descending) {
            if (dateRadio.isChecked()) {
                listener.sortDescending("date");
            } else if (durationRadio.isChecked()) {
                listener.sortDescending("duration");
            } else {
                listener.sortDescending("size");
            }
        }
        // The dialog closes after every click, including one that matched neither button.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sort);

        rootLayout = findViewById(R.id.dialog_ll_root);
        titleView = findViewById(R.id.dialog_tv_title);
        dateRadio = findViewById(R.id.dialog_rb_date);
        durationRadio = findViewById(R.id.dialog_rb_duration);
        sizeRadio = findViewById(R.id.dialog_rb_size);
        ascendingButton = findViewById(R.id.dialog_tv_ascending);
        descendingButton = findViewById(R.id.dialog_tv_descending);

        Window window = getWindow();
        if (window != null) {

            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 86% of the screen, cut to an int; 1440 pixels gives 1238.
            params.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(params);
        }

        // Both branches give the title and radios the same text colour. themeMode changes only the
        // background, with 2 meaning dialog_bg and anything else dialog_bg_dark.
        if (themeMode == 2) {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg);
            titleView.setTextColor(context.getColor(R.color.text_color));
            dateRadio.setTextColor(context.getColor(R.color.text_color));
            durationRadio.setTextColor(context.getColor(R.color.text_color));
            sizeRadio.setTextColor(context.getColor(R.color.text_color));
        } else {
            rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
            titleView.setTextColor(context.getColor(R.color.text_color));
            dateRadio.setTextColor(context.getColor(R.color.text_color));
            durationRadio.setTextColor(context.getColor(R.color.text_color));
            sizeRadio.setTextColor(context.getColor(R.color.text_color));
        }

        // Only the current key's radio is relabelled and checked; the other two keep their layout
        // text. Every key uses oldest_order when ascending and newest_order otherwise. For
        // example, size descending shows the file_size string followed by the newest_order string
        // in parentheses.
        if (sortKey.equals("date")) {
            String value;
            String dateTitle = context.getString(R.string.file_date);
            if (ascending) {
                value = dateTitle + " (" + context.getString(R.string.oldest_order) + ")";
            } else {
                value = dateTitle + " (" + context.getString(R.string.newest_order) + ")";
            }
            dateRadio.setText(value);
            dateRadio.setChecked(true);
        } else if (sortKey.equals("duration")) {
            String value;
            String durationTitle = context.getString(R.string.file_duration);
            if (ascending) {
                value = durationTitle + " (" + context.getString(R.string.oldest_order) + ")";
            } else {
                value = durationTitle + " (" + context.getString(R.string.newest_order) + ")";
            }
            durationRadio.setText(value);
            durationRadio.setChecked(true);
        } else {
            String value;
            String sizeTitle = context.getString(R.string.file_size);
            if (ascending) {
                value = sizeTitle + " (" + context.getString(R.string.oldest_order) + ")";
            } else {
                value = sizeTitle + " (" + context.getString(R.string.newest_order) + ")";
            }
            sizeRadio.setText(value);
            sizeRadio.setChecked(true);
        }

        // The radios get no listener here, so changing a radio only takes effect when a direction
        // button is pressed.
        ascendingButton.setOnClickListener(this);
        descendingButton.setOnClickListener(this);
    }
}
