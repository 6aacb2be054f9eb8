/*
 * Focusable ImageView that takes focus when touched and counts consecutive key-down events until a
 * key is released; drawing and focus changes are left to ImageView.
 */
package com.fenvaro.soundrecorder2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import listener.ErrorHandlers;

@SuppressLint("AppCompatCustomView")
public class MarkerView extends ImageView {
    public int keyRepeatCount = 0;
    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed so requestFocus in onTouchEvent can succeed.
        setFocusable(true);
        keyRepeatCount = 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setListener(ErrorHandlers listener) {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int step;
        // Grows with each key-down, including auto-repeats, until onKeyUp resets it to 0.
        keyRepeatCount += 1;
        step = keyRepeatCount / 2 + 1;
        step = (int) Math.sqrt((double) step);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        keyRepeatCount = 0;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action consumes the whole gesture, so this view keeps receiving
        // move and up events, and ImageView's own click handling is bypassed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
        }

        return true;
    }
}
