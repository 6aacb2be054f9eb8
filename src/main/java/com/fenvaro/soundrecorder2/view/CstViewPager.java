/*
 * ViewPager that also intercepts mostly horizontal moves, except swipes past the first or last
 * page, which are left to child views. Vertical moves fall through to ViewPager's own decision.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import adapter.BannerLoadContinuation;

public class CstViewPager extends ViewPager {

    public int lastX;
    public int lastY;

    public CstViewPager(Context context) {
        super(context);
    }

    public CstViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean isNeedInter = false;

        switch (ev.getAction()) {
            // Example: a move from (100,50) to (130,60) counts as horizontal since 10 < 30. On
            // page 0 a positive dx is not intercepted, nor is a negative dx on the last page. The
            // adapter must be a BannerLoadContinuation, as it is cast to read items.
            case MotionEvent.ACTION_MOVE: {
                // 判斷左右滑動，如果是左右滑動則攔截，否則是上下滑動謙讓
                // 如果是第一個佈局且滑動的是左右兩邊，則佈局自己處理，否則攔截
                if (Math.abs(y - lastY) < Math.abs(x - lastX) &&
                        !(getCurrentItem() == 0 && (x - lastX) > 0) &&
                        !(getAdapter() != null && ((BannerLoadContinuation) getAdapter()).items.size() - 1 == getCurrentItem() && (x - lastX) < 0)) {
                    isNeedInter = true;
                }

            }
            break;
            default:
                break;
        }

        // Updated on every event, ACTION_DOWN included, so each move is measured against the
        // previous event.
        lastX = x;
        lastY = y;

        // The non-short-circuit OR still calls super.onInterceptTouchEvent on every event, keeping
        // ViewPager's own drag tracking current.
        return isNeedInter | super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        boolean handle = super.onTouchEvent(ev);
        return handle;
    }
}
