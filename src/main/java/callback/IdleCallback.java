package callback;

import com.fenvaro.soundrecorder2.view.MyHorizontalScrollView;

/**
 * Posted when the finger leaves the waveform (kind 21): checks every 50 ms whether the scrolling
 * has stopped, then tells the listener the drag is over (state 1).
 */
public final class IdleCallback implements Runnable {
    public final MyHorizontalScrollView scrollView;
    public final int kind;

    public IdleCallback(MyHorizontalScrollView scrollView, int kind) {
        this.scrollView = scrollView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (scrollView.scrollPosition == scrollView.getScrollX()) {
            scrollView.scrollPosition = -9999999;
            if (scrollView.scrollListener != null) {
                scrollView.scrollListener.onPlayStateChanged(1);
            }
        } else {
            scrollView.scrollPosition = scrollView.getScrollX();
            scrollView.handler.postDelayed(this, 50);
        }
    }
}
