/*
 * Confirm-dialog callback for the playback screen. Code 0 does nothing. Any other code ends the
 * screen with result 0 and plays a slide-left-in / slide-right-out transition.
 */
package app.recorder.ui;

import android.app.Activity;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;

import listener.ConfirmListener;

public final class ExitAnimationAction implements ConfirmListener {
    public final int which;
    public final PlaySoundRecordActivity activity;

    public ExitAnimationAction(PlaySoundRecordActivity playSoundRecordActivity, int i) {
        this.which = i;
        this.activity = playSoundRecordActivity;
    }

    @Override
    public final void onConfirm() {
        switch (this.which) {
            case 0:
                break;
            default:
                {
                    Activity playActivity = this.activity;
                    // 0 is Activity.RESULT_CANCELED, so the caller sees the screen as cancelled.
                    playActivity.setResult(0);
                    playActivity.finish();
                    // Called right after finish so that this transition replaces the default exit
                    // animation.
                    playActivity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                    break;
                }
        }
    }
}
