package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row that is swiped sideways to show its menu; its open and close animations scroll it
 * (AnimationUpdater) and report to SwipeAnimatorListener. activeLayout is the row swiped open.
 */
public class SwipeMenuLayout extends FrameLayout {
    public static SwipeMenuLayout activeLayout;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
