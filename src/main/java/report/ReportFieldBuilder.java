/*
 * Maps the four speed choices to a playback speed and a matching button icon, casting target to
 * the recycle-bin player on each call.
 */
package report;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;

import app.recorder.SpeedSelectListener;

/**
 * Kind 23: the speed popup's choice for the recycle-bin player. The speed is applied and the
 * speed button shows it.
 */
public final class ReportFieldBuilder implements SpeedSelectListener {
    public final Object target;
    public final int kind;

    public ReportFieldBuilder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Every choice passes through here, which applies the speed to the activity first and then
     * swaps the button icon. target must be a RecycleBinPlaySoundRecordActivity, or the cast
     * throws a ClassCastException.
     */
    private void select(float speed, int icon) {
        RecycleBinPlaySoundRecordActivity activity = (RecycleBinPlaySoundRecordActivity) target;
        RecycleBinPlaySoundRecordActivity.applyPlaybackSpeed(activity, speed);
        activity.speedButton.setImageResource(icon);
    }

    @Override
    public void onHalfSpeed() {
        select(0.5f, R.drawable.btn_0_5x);
    }

    @Override
    public void onOneSpeed() {
        select(1.0f, R.drawable.btn_1x);
    }

    @Override
    public void onOneHalfSpeed() {
        select(1.5f, R.drawable.btn_1_5x);
    }

    @Override
    public void onDoubleSpeed() {
        select(2.0f, R.drawable.btn_2x);
    }
}
