package app.view;

import com.fenvaro.basscutter.view.CutterProgressView;

/**
 * Listener of a CutterProgressView's bar: touch start, each progress change (fromUser when it comes from a
 * drag), touch end.
 */
public interface CutterSeekListener {
    void onStartTrackingTouch(CutterProgressView seekBar);

    void onProgressChanged(CutterProgressView seekBar, int progress, boolean fromUser);

    void onStopTrackingTouch(CutterProgressView seekBar);
}
