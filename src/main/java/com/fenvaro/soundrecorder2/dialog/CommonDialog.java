/*
 * General confirmation dialog driven by its constructor arguments. These set whether the logo,
 * title and cancel button show, and the title, description and OK texts. onCreate applies them
 * after inflating the layout and sizing the window to 86% of the screen width. OK calls the
 * listener's onConfirm. Both buttons dismiss the dialog.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.soundrecorder2.R;

import listener.ConfirmListener;

import utils.FileUtils;

public class CommonDialog extends AlertDialog implements View.OnClickListener {

    public final Context context;
    /**
     * The constructor values are read only in onCreate, which turns them into visibility and text.
     */
    public final boolean showLogo;
    public final boolean showTitle;
    public final String titleText;
    public final String describeText;
    public final String okText;
    public final boolean showCancel;
    public final ConfirmListener listener;
    public LinearLayout rootLayout;
    public TextView titleView;
    public TextView describeView;
    public TextView cancelView;
    public TextView okView;

    public CommonDialog(Context context,
                        boolean showLogo,
                        boolean showTitle,
                        String titleText,
                        String describeText,
                        String okText,
                        boolean showCancel,
                        ConfirmListener listener) {
        super(context);
        this.context = context;
        this.showLogo = showLogo;
        this.showTitle = showTitle;
        this.titleText = titleText;
        this.describeText = describeText;
        this.okText = okText;
        this.showCancel = showCancel;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.dialog_common_tv_ok) {
            // onConfirm runs before dismiss, so the listener still sees the dialog showing.
            listener.onConfirm();

        } else if (v.getId() == R.id.dialog_common_tv_cancel) {
            listener.getClass();
        }
        // Reached for OK and cancel alike, the only two views registered with this listener.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        rootLayout = findViewById(R.id.dialog_common_ll_root);
        titleView = findViewById(R.id.dialog_common_tv_title);
        describeView = findViewById(R.id.dialog_common_tv_describe);
        cancelView = findViewById(R.id.dialog_common_tv_cancel);
        okView = findViewById(R.id.dialog_common_tv_ok);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width example: on a 720-pixel screen, 720 * 0.86 = 619.2, truncated to 619.
            layoutParams.width = (int) (FileUtils.getScreenWidth(context) * 0.86);
            window.setAttributes(layoutParams);
        }
        rootLayout.setBackgroundResource(R.drawable.dialog_bg);
        titleView.setTextColor(context.getColor(R.color.text_color));
        describeView.setTextColor(context.getColor(R.color.text_color));

        if (showLogo) {
            // The logo view is looked up only when requested, and the null check tolerates a
            // layout without it. When not requested, it keeps its layout visibility.
            ImageView logoImageView = findViewById(R.id.dialog_common_iv_logo);
            if (logoImageView != null) {
                logoImageView.setVisibility(View.VISIBLE);
            }
        }
        // GONE removes the title from layout. Its text is still set below, so showing it again
        // later would display titleText.
        if (!showTitle) {
            titleView.setVisibility(View.GONE);
        }
        if (!showCancel) {
            cancelView.setVisibility(View.GONE);
        }
        // A null text leaves the view empty, since TextView shows nothing for null.
        titleView.setText(titleText);
        describeView.setText(describeText);
        okView.setText(okText);
        // The cancel view gets the listener even when hidden. Being GONE, it cannot be clicked.
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

}
