/*
 * Broadcast receiver that keeps the playback activity's inCall flag in step with headset plug
 * events. Type 0 handles only HEADSET_PLUG. Any other type also handles the broadcast_two action:
 * when its stop_play_broadcast extra equals "stop_play", it switches the screen to the paused
 * state. Each time inCall changes, invalidateOptionsMenu is called so the options menu is rebuilt
 * from the new value.
 */
package app.recorder.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;

public final class HeadsetReceiver extends BroadcastReceiver {
    public int type;
    public final PlaySoundRecordActivity activity;

    public HeadsetReceiver(PlaySoundRecordActivity playSoundRecordActivity) {
        // The one-argument form selects type 1, the mode that also handles stop requests.
        this(playSoundRecordActivity, 1);
    }

    public HeadsetReceiver(PlaySoundRecordActivity playSoundRecordActivity, int id) {
        super();
        this.type = id;
        this.activity = playSoundRecordActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int r0 = this.type;
        PlaySoundRecordActivity playSoundRecordActivity = this.activity;
        switch (r0) {
            case 0:
                // A null intent or null action is ignored.
                if (intent != null && intent.getAction() != null
                        && intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                    // A state of 1 means plugged in. A state of 0, or a missing extra (which reads
                    // as -1), sets inCall to false.
                    boolean isHeadSetPlugin = intent.getIntExtra("state", -1) == 1;
                    playSoundRecordActivity.inCall = isHeadSetPlugin;
                    playSoundRecordActivity.invalidateOptionsMenu();
                }
                return;
            default:
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null) {
                        if (action.equals("android.intent.action.HEADSET_PLUG")) {
                            boolean isHeadSetPlugin2 = intent.getIntExtra("state", -1) == 1;
                            playSoundRecordActivity.inCall = isHeadSetPlugin2;
                            playSoundRecordActivity.invalidateOptionsMenu();
                        } else if (action.equals("com.android.soundrecorder.broadcast_two")
                                && intent.hasExtra("stop_play_broadcast")
                                && "stop_play".equals(intent.getStringExtra("stop_play_broadcast"))) {
                            // Both the action and the extra's exact value must match, so a
                            // broadcast_two intent without "stop_play" changes nothing.
                            playSoundRecordActivity.showPausedState();
                        }
                    }
                }
                return;
        }
    }
}
