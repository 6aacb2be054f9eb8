/*
 * Makes a swipe-to-reveal row. The constructors inflate item_delete_mark_layout into this
 * LinearLayout, and horizontal drags scroll its content left by up to dp_100, exposing what lies
 * past the right edge. onTouchEvent keeps the previous touch point across DOWN and MOVE events and
 * scrolls only when the horizontal step is at least twice the vertical one. Every event is still
 * passed to LinearLayout's handler afterwards. computeScroll advances the Scroller, so any
 * animation started on it plays out one frame at a time.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.fenvaro.soundrecorder2.R;

public class SideslipView extends LinearLayout {

    /**
     * The largest scrollX a drag can reach, in pixels.
     */
    public final int maxScrollOffset;
    public float lastTouchX = 0f;
    public float lastTouchY = 0f;

    public final Context viewContext;
    public final Scroller scroller;

    public SideslipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxScrollOffset = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        this.viewContext = getContext();
        this.scroller = new Scroller(viewContext);
        inflate(viewContext, R.layout.item_delete_mark_layout, this);
    }

    public SideslipView(Context context) {
        super(context);
        this.maxScrollOffset = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        this.viewContext = getContext();
        this.scroller = new Scroller(viewContext);
        inflate(viewContext, R.layout.item_delete_mark_layout, this);
    }

    @Override
    public final void computeScroll() {
        // While an animation is running, the view moves to the Scroller's current position and
        // requests another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = eventX;
            lastTouchY = eventY;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = eventX - lastTouchX;
            float deltaY = eventY - lastTouchY;

            lastTouchX = eventX;
            lastTouchY = eventY;

            // A move counts as horizontal only when |dx| >= 2|dy|; mostly vertical moves go
            // straight to LinearLayout without scrolling the row.
            if (Math.abs(deltaX) < Math.abs(deltaY) * 2.0F) {
                return super.onTouchEvent(event);
            }

            if (deltaX != 0) {
                // A leftward drag (negative deltaX) raises scrollX; for example, scrollX 30 and a
                // 20 px drag to the left give 50, which is then kept within 0 to maxScrollOffset.
                float newScrollX = getScrollX() - deltaX;
                if (newScrollX < 0) {
                    newScrollX = 0;
                } else if (newScrollX > maxScrollOffset) {
                    newScrollX = maxScrollOffset;
                }
                scrollTo((int) newScrollX, 0);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setContentView(View view) {
        throw null;
    }
}
