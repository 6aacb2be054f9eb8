/*
 * Provides an AppCompatTextView that always reports itself as focused. Behaviour that TextView
 * runs only for focused views, such as the marquee of ellipsize="marquee" text, therefore runs
 * without real focus.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RollTextView extends AppCompatTextView {
    public RollTextView(Context context) {
        super(context);
    }

    public RollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean isFocused() {
        return true;
    }
}
