/*
 * Loading dialog that shows one message. onCreate draws it edge to edge with a transparent status
 * bar and a width of 60% of the display. It then puts the stored message into the text view and
 * routes key events to a LoadingKeyListener. A static field can hold a shared instance, and
 * dismiss clears that field.
 */
package com.fenvaro.soundrecorder2.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.fenvaro.soundrecorder2.R;

import listener.LoadingKeyListener;

public class DialogLoading extends AlertDialog {

    /**
     * dismiss sets this to null whichever dialog is dismissed, so after any dismiss it refers to
     * no dialog.
     */
    public static DialogLoading instance = null;
    public TextView messageView;
    /**
     * Read only in onCreate, so it must be set before the dialog is first shown. Later changes do
     * not reach messageView.
     */
    public String message;


    public DialogLoading(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // super.dismiss runs first, and the static reference is cleared afterwards.
        if (instance != null) instance = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        if(getWindow()!=null){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            // For example, a display 1080 pixels wide gives a width of 648.
            windowParams.width = (int) (display.getWidth() *0.6f);
            getWindow().setAttributes(windowParams);
        }
        CardView cardView = findViewById(R.id.loading_cv_root);
        messageView = findViewById(R.id.tv_loading_text);
        ProgressBar progressBar = findViewById(R.id.progress_circular);
        // A null message leaves the text empty.
        if (messageView != null) messageView.setText(message);
        // Key events are passed to LoadingKeyListener together with this dialog.
        setOnKeyListener(new LoadingKeyListener(this));
    }

}
