/*
 * Clears the playback activity's popupWindow field when the popup closes, so a null field means no
 * popup is currently held.
 */
package app.recorder.ui;

import android.widget.PopupWindow;

import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PlaySoundRecordActivity activity;

    public PopupDismissListener(PlaySoundRecordActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onDismiss() {
        this.activity.popupWindow = null;
    }
}
