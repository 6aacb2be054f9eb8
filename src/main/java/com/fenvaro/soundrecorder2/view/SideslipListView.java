/*
 * Declares a ListView subclass whose three constructors only pass their arguments to ListView, so
 * it behaves exactly like a plain ListView.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SideslipListView extends ListView {

    public SideslipListView(Context context) {
        super(context);
    }

    public SideslipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideslipListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
