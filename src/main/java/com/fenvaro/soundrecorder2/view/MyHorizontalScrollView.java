/*
 * HorizontalScrollView that reports scroll offset changes and touch moves to a listener cast to
 * StorageVolumeRepository. It posts an IdleCallback on its Handler when a finger lifts. A later
 * move removes any pending IdleCallback, so it runs only if no move follows the ACTION_UP before
 * it is handled.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import callback.IdleCallback;

import listener.ScrollListener;

import storage.StorageVolumeRepository;

public class MyHorizontalScrollView extends HorizontalScrollView {

    public final Handler handler = new Handler();

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener set through setOnScrollListener must be a StorageVolumeRepository, since it
        // is cast here to forward the new and old offsets.
        if(scrollListener!=null){
            ((StorageVolumeRepository) scrollListener).onRectChanged(l, t, oldl, oldt);
        }
    }
    public ScrollListener scrollListener = null;
    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }
    public int scrollPosition = -9999999;
    public final IdleCallback idleRunnable = new IdleCallback(this, 21);

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:

                break;
            // Each move passes 2 to onPlayStateChanged and removes the pending idle callback;
            // ACTION_UP below posts it again.
            case MotionEvent.ACTION_MOVE:
                ((StorageVolumeRepository) scrollListener).onPlayStateChanged(2);
                handler.removeCallbacks(idleRunnable);
                break;
            case MotionEvent.ACTION_UP:
                handler.post(idleRunnable);
                break;
        }
        // Every event still goes to HorizontalScrollView, so scrolling and flinging behave
        // normally.
        return super.onTouchEvent(ev);
    }
}
