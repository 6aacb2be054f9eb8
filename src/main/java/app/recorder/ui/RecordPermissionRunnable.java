/*
 * Confirm callback for the main screen's permission prompts: recording in mode 0, storage in any
 * other mode. Both modes first check whether the system would still show a rationale for the
 * chosen permission. If not, the user is sent to a settings screen, preferring
 * getVoiceSettingsIntent2 and falling back to getAppSettingsIntent. If so, mode 0 re-requests
 * recording permission and other modes call checkStoragePermission.
 */
package app.recorder.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fenvaro.soundrecorder2.activity.MainActivity;

import ads.promotion.PromotionAdsManager;
import listener.ConfirmListener;
import androidx.core.content.ContextCompat;
import config.AdsConfigHolder;
import permission.PermissionHelper;
import app.promotion.PromotionHelper;
import util.FileUtils;

public final class RecordPermissionRunnable implements ConfirmListener {
    public final int action;
    public final MainActivity mainActivity;
    public final Activity activity;
    public final String[] permissions;
    public final int permissionIndex;

    public RecordPermissionRunnable(MainActivity mainActivity, Activity activity, String[] permissions, int
            permissionIndex, int mode) {
        this.action = mode;
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.permissions = permissions;
        this.permissionIndex = permissionIndex;
    }

    @Override
    public final void onConfirm() {
        switch (action) {
            case 0:
                // permissionIndex must be a valid index into permissions; the permission it picks
                // decides the path.
                if (!PermissionHelper.shouldShowRationale(activity, permissions[permissionIndex])) {
                    AdsConfigHolder config = PromotionAdsManager.DEFAULT_CONFIG;
                    // returningFromSettings is set on the ads manager before leaving, so it is
                    // already set when the app resumes.
                    PromotionHelper.getAdsManager(mainActivity.getApplication()).returningFromSettings = true;
                    Intent intent = FileUtils.getVoiceSettingsIntent2(mainActivity);
                    if (intent == null) {
                        intent = FileUtils.getAppSettingsIntent(mainActivity);
                    }
                    // startActivity can throw, for example ActivityNotFoundException when nothing
                    // handles the intent. The error is printed so the confirmation does not crash.
                    try {
                        mainActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    int defaultState = MainActivity.DEFAULT_ZERO;
                    // A request is made only while RECORD_AUDIO is not granted. Request code 101
                    // identifies the answer in the permission result callback.
                    if (ContextCompat.checkSelfPermission(mainActivity,
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions(mainActivity, FileUtils.RECORD_PERMISSIONS, 101);
                    }
                }
                break;
            default:
                if (!PermissionHelper.shouldShowRationale(activity, permissions[permissionIndex])) {
                    AdsConfigHolder config = PromotionAdsManager.DEFAULT_CONFIG;
                    PromotionHelper.getAdsManager(mainActivity.getApplication()).returningFromSettings = true;
                    Intent intent = FileUtils.getVoiceSettingsIntent2(mainActivity);
                    if (intent == null) {
                        intent = FileUtils.getAppSettingsIntent(mainActivity);
                    }
                    try {
                        mainActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    int defaultState = MainActivity.DEFAULT_ZERO;
                    // The storage path delegates to the activity's own permission check and
                    // request.
                    mainActivity.checkStoragePermission();
                }
                break;
        }
    }
}
