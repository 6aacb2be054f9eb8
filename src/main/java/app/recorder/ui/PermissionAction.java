/*
 * Confirm-dialog callback for a storage permission prompt. The playback screen uses code 0 and the
 * recording screen uses any other code. It asks PermissionHelper whether a rationale would still
 * be shown for permissions[index]. If not, it marks the ads manager as returning from settings and
 * opens a settings page. Otherwise it has the host run its storage permission check again. The
 * host must be the activity type that matches the code, or the cast fails.
 */
package app.recorder.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.fenvaro.soundrecorder2.activity.BaseActivity;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;

import listener.ConfirmListener;
import permission.PermissionHelper;
import app.promotion.PromotionHelper;
import util.FileUtils;

public final class PermissionAction implements ConfirmListener {
    public final int which;
    public final BaseActivity host;
    public final Activity activity;
    public final String[] permissions;
    /**
     * Position in permissions of the permission being checked. It must be a valid index into that
     * array.
     */
    public final int index;

    public PermissionAction(BaseActivity host, Activity activity, String[] strArr, int i, int i2) {
        this.which = i2;
        this.host = host;
        this.activity = activity;
        this.permissions = strArr;
        this.index = i;
    }

    @Override
    public final void onConfirm() {
        int i = this.which;
        BaseActivity baseActivity = this.host;
        Activity activity = this.activity;
        int index = this.index;
        String[] permissions = this.permissions;
        switch (i) {
            case 0:
                // The rationale check uses the separate activity argument, while the host receives
                // the follow-up action.
                if (!PermissionHelper.shouldShowRationale(activity, permissions[index])) {
                    // Permission was permanently denied: open the app's system settings page
                    PlaySoundRecordActivity playSoundRecordActivity = (PlaySoundRecordActivity) baseActivity;
                    Application application = playSoundRecordActivity.getApplication();
                    // Set before the settings page opens, so the ads manager can recognise the
                    // return from it.
                    PromotionHelper.getAdsManager(application).returningFromSettings = true;
                    playSoundRecordActivity.launchingExternal = true;
                    Intent intent = new Intent();
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(268435456);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package: URI naming this app, so the details page opens for this app.
                    intent.setData(Uri.fromParts("package", playSoundRecordActivity.getPackageName(), null));
                    playSoundRecordActivity.startActivity(intent);
                } else {
                    PlaySoundRecordActivity playSoundRecordActivity = (PlaySoundRecordActivity) baseActivity;
                    // The rationale can still be shown, so the storage check runs again from this
                    // screen.
                    playSoundRecordActivity.checkStoragePermission();
                }
                return;
            default:
                if (!PermissionHelper.shouldShowRationale(activity, permissions[index])) {
                    SoundRecordActivity soundRecordActivity = (SoundRecordActivity) baseActivity;
                    Application application = soundRecordActivity.getApplication();
                    PromotionHelper.getAdsManager(application).returningFromSettings = true;
                    Intent intent = FileUtils.createPermissionIntent(soundRecordActivity);
                    // Falls back to the general settings intent when createPermissionIntent
                    // returns null.
                    Intent settingsIntent = intent == null ? FileUtils.createSettingsIntent(soundRecordActivity) : intent;
                    // Any exception from starting the settings activity is printed and swallowed,
                    // so the dialog's confirm cannot crash the recording screen.
                    try {
                        ((SoundRecordActivity) baseActivity).startActivity(settingsIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    SoundRecordActivity soundRecordActivity = (SoundRecordActivity) baseActivity;
                    soundRecordActivity.checkStoragePermission();
                }
                return;
        }
    }
}
