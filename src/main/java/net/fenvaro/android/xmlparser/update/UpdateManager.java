package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.StandInAppUpdateService;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import net.fenvaro.promotionsdk.R;

/**
 * Play in-app updates. checkForUpdate (at start) offers a flexible update quietly when the store has one;
 * checkInAppUpdate (from Settings) does the same and says when there is none or the store can't be asked.
 */
public class UpdateManager {

    public static final int REQUEST_CODE_UPDATE = 6521;

    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installListener;

    public void checkForUpdate(Activity activity) {
        check(activity, false);
    }

    public void checkInAppUpdate(Activity activity) {
        check(activity, true);
    }

    /** A declined or failed update flow is left for the next check. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode) {
        if (requestCode == REQUEST_CODE_UPDATE && resultCode != Activity.RESULT_OK && appUpdateManager != null
                && installListener != null) {
            appUpdateManager.unregisterListener(installListener);
        }
    }

    private void check(Activity activity, boolean report) {
        // The store's update service is a stand-in here (stubs/), see StandInAppUpdateService.
        if (appUpdateManager != null && installListener != null) {
            appUpdateManager.unregisterListener(installListener);
        }
        appUpdateManager = StandInAppUpdateService.create(activity.getApplicationContext());
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(info -> onInfo(activity, info, report))
                .addOnFailureListener(e -> {
                    if (report && !activity.isFinishing()) {
                        Toast.makeText(activity, R.string.update_check_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void onInfo(Activity activity, AppUpdateInfo info, boolean report) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            installListener = state -> {
                // A downloaded flexible update is installed (the app restarts).
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    appUpdateManager.completeUpdate();
                } else if (state.installStatus() == InstallStatus.FAILED
                        || state.installStatus() == InstallStatus.CANCELED) {
                    appUpdateManager.unregisterListener(installListener);
                }
            };
            appUpdateManager.registerListener(installListener);
            try {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                appUpdateManager.unregisterListener(installListener);
            }
        } else if (report && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.update_none, Toast.LENGTH_SHORT).show();
        }
    }
}
