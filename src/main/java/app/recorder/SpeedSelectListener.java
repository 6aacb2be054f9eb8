/*
 * Receives the playback speed picked in SpeedPopupWindow's four options.
 */
package app.recorder;

public interface SpeedSelectListener {
    void onDoubleSpeed();

    void onHalfSpeed();

    void onOneHalfSpeed();

    void onOneSpeed();
}
