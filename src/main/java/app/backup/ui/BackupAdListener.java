/*
 * Reacts to ad-state changes on the backups screen. When granted is true, it sets new visibility
 * values on the bottom ad layout and its placeholder. Otherwise it unchecks the auto-backup switch
 * and turns off the stored auto-backup setting held by the instance that
 * CloudBackupManager.DEFAULT_POLICY returns for the Application.
 */
package app.backup.ui;

import android.app.Application;
import android.view.View;

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ads.AdStateListener;
import app.backup.CloudBackupManager;
import app.common.AppUtils;
import app.databinding.CloudBackupBaseBinding;

public final class BackupAdListener implements AdStateListener {

    public final BackupsActivity activity;

    public BackupAdListener(BackupsActivity backupsActivity) {
        this.activity = backupsActivity;
    }

    @Override // app.ads.AdStateListener
    public final void onAdVisibilityChanged(boolean granted) {
        BackupsActivity backupsActivity = this.activity;
        // A true flag changes only the two bottom views and returns early, so the switch and the
        // stored setting are left as they are.
        if (granted) {
            ((CloudBackupBaseBinding) backupsActivity.getBinding()).adBottomLayout.setVisibility(8);
            View view = ((CloudBackupBaseBinding) backupsActivity.getBinding()).adBottomEmptyLayout;
            Intrinsics.checkNotNullExpressionValue(view, "adBottomEmptyLayout");
            view.setVisibility(0);
            return;
        }
        ((CloudBackupBaseBinding) backupsActivity.getBinding()).cloudAutoBackupSwitch.setChecked(false);
        AppUtils appUtils = CloudBackupManager.DEFAULT_POLICY;
        Application application = backupsActivity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        // The setting is written only when it is currently on, so an already-off setting is not
        // written again.
        if (appUtils.getInstance(application).isAutoBackupEnabled()) {
            Application application2 = backupsActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application2, "getApplication(...)");
            appUtils.getInstance(application2).setAutoBackupEnabled(false);
        }
    }
}
