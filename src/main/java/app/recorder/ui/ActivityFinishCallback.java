/*
 * Confirmation callback whose effect depends on an action code fixed at construction. Codes 0 and
 * 1 do nothing. Any other code treats the held activity as the recycle-bin player, sets result
 * code 0 (RESULT_CANCELED), finishes it and plays a slide-out animation.
 */
package app.recorder.ui;

import android.app.Activity;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.BaseActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

import listener.ConfirmListener;

public final class ActivityFinishCallback implements ConfirmListener {
    public final int action;
    public final BaseActivity activity;

    public ActivityFinishCallback(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        switch (action) {
            case 0:
            case 1:
                break;
            default:
                // The cast is unchecked, so for codes other than 0 and 1 the activity passed in
                // must be a RecycleBinPlaySoundRecordActivity.
                Activity act = (RecycleBinPlaySoundRecordActivity) activity;
                act.setResult(0);
                act.finish();
                // overridePendingTransition has to follow finish() so that the slide animation
                // replaces the default exit transition.
                act.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
        }
    }
}
