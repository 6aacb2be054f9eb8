package listener;

/** What MyHorizontalScrollView tells about its scrolling: the new position and the drag state. */
public interface ScrollListener {
    void onRectChanged(int l, int t, int oldl, int oldt);

    void onPlayStateChanged(int state);
}
