/*
 * Lets a fling move the AppBarLayout but stops the app bar from following scrolls once a touch
 * arrives during that fling, until the nested scroll ends. onNestedPreScroll records that a
 * non-touch scroll is running, and onInterceptTouchEvent turns that into a block on the next
 * touch. While blocked, both scroll callbacks skip the base behaviour, and onStopNestedScroll
 * clears both flags.
 */
package com.fenvaro.soundrecorder2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public  class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public boolean nestedTouch;
    public boolean scrollBlocked;

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Recomputed on every intercepted event, so the block holds only while a fling has been
        // seen and not yet stopped.
        scrollBlocked = false;
        if(nestedTouch){
            scrollBlocked = true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if(type == ViewCompat.TYPE_NON_TOUCH){
            nestedTouch = true;
        }
        if(!scrollBlocked){
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Cleared after the base call so the next gesture starts unblocked.
        nestedTouch = false;
        scrollBlocked = false;
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if(!scrollBlocked){
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

}
