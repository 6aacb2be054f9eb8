/*
 * Drives backup and restore progress dialogs for BackupsActivity. Mode 1, installed by
 * BackupDialogCallback as the neutral listener, hands POST_NOTIFICATIONS to a headless
 * PermissionManager fragment on API 33 and up, with mode 0 for grant and SwitchFunction mode 3 for
 * denial; below 33 it only dismisses the dialog. Mode 0 sends show_cloud_backup_notification to
 * CloudBackupService and dismisses. Any other mode styles a restore dialog, sets
 * BackupDialogCallback mode 3 as its cancel listener and stores what je.c_2.b0 returns for
 * LoginWatchCoroutine in restoreTask.
 */
package app.backup.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.backup.permission.PermissionManager;
import com.fenvaro.soundrecorder2.backup.service.CloudBackupService;
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;
import com.fenvaro.soundrecorder2.backup.ui.dialog.BackupProgressDialog;
import com.fenvaro.tools.dialog.BaseDialogFragment;
import com.fenvaro.tools.dialog.BaseMenuDialogFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import app.backup.lambda.SwitchFunction;
import app.permission.PermissionResultHandler;
import restore.LoginWatchCoroutine;
import restore.RestoreViewModel;

/**
 * Callbacks for the backup progress dialog, chosen by mode; invoke returns kotlin.Unit.INSTANCE in every mode.
 */
public final class BackupProgressCallback extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {

    // Selects which of the progress dialog callbacks this instance serves
    public final int mode;
    public final BackupsActivity activity;
    /**
     * Modes 0 and 1 dismiss this stored dialog, and the default mode sets its cancel listener,
     * which need not be the object passed to invoke.
     */
    public final BackupProgressDialog dialog;

    public BackupProgressCallback(BackupsActivity backupsActivity, BackupProgressDialog backupProgressDialog, int mode) {
        super(1);
        this.mode = mode;
        this.activity = backupsActivity;
        this.dialog = backupProgressDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int currentMode = this.mode;
        BackupProgressDialog backupProgressDialog = this.dialog;
        BackupsActivity backupsActivity = this.activity;
        switch (currentMode) {
            case 0: {
                ((Number) obj).intValue();
                int serviceValue = CloudBackupService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(backupsActivity, "context");
                Intent intent = new Intent(backupsActivity, CloudBackupService.class).setAction("show_cloud_backup_notification");
                Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
                // Calls startForegroundService without a version check. Mode 0 is created by mode
                // 1 inside its API 33 branch, which already meets the API 26 requirement.
                BackupCompatUtils.startBackupService(backupsActivity, intent);
                backupProgressDialog.dismiss();
                return unit;
            }
            case 1:
                Intrinsics.checkNotNullParameter((BaseDialogFragment) obj, "it");
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // just dismiss the dialog.
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                    int managerValue = PermissionManager.DEFAULT_VALUE;
                    PermissionResultHandler handler = new PermissionResultHandler();
                    handler.onGranted = new BackupProgressCallback(backupsActivity, backupProgressDialog, 0);
                    handler.onDenied = new SwitchFunction(backupsActivity, 3);
                    String[] requested = Arrays.copyOf(permissions, 1);
                    Intrinsics.checkNotNullParameter(backupsActivity, "activityOrFragment");
                    Intrinsics.checkNotNullParameter(requested, "permissions");
                    FragmentManager supportFragmentManager = backupsActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNull(supportFragmentManager);
                    // Reuse the headless permission fragment if it is already attached
                    Fragment fragment = supportFragmentManager.findFragmentByTag("fragment_permission_manager");
                    if (fragment != null) {
                        PermissionManager manager = (PermissionManager) fragment;
                        Integer requestCode = 1001;
                        // The handler is stored under key 1001 before requestPermissions is
                        // called, so it is present when the result is dispatched.
                        manager.callbacks.put(requestCode, handler);
                        PermissionManager.requestPermissions(manager, Arrays.copyOf(requested, requested.length));
                    } else {
                        PermissionManager manager = new PermissionManager();
                        // commitNow attaches the fragment synchronously, so it is added before the
                        // handler is stored and the request is made. A plain commit would leave it
                        // unattached at that point.
                        supportFragmentManager.beginTransaction().add(manager, "fragment_permission_manager").commitNow();
                        Integer requestCode = 1001;
                        manager.callbacks.put(requestCode, handler);
                        PermissionManager.requestPermissions(manager, Arrays.copyOf(requested, requested.length));
                    }
                } else {
                    backupProgressDialog.dismiss();
                }
                return unit;
            default: {
                // The default mode expects a BackupProgressDialog and styles its confirm and
                // cancel views, skipping any that are null.
                BaseMenuDialogFragment baseMenuDialogFragment = (BackupProgressDialog) obj;
                Intrinsics.checkNotNullParameter(baseMenuDialogFragment, "it");
                int color = ContextCompat.getColor(backupsActivity, R.color.text_color);
                TextView textView = baseMenuDialogFragment.confirmTextView;
                if (textView != null) {
                    textView.setTextColor(color);
                }
                ColorStateList valueOf = ColorStateList.valueOf(ContextCompat.getColor(backupsActivity, R.color.gray));
                Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
                MaterialCardView materialCardView = baseMenuDialogFragment.positiveLayout;
                if (materialCardView != null) {
                    materialCardView.setRippleColor(valueOf);
                }
                int color2 = ContextCompat.getColor(backupsActivity, R.color.text_des_color);
                TextView textView2 = baseMenuDialogFragment.cancelTextView;
                if (textView2 != null) {
                    textView2.setTextColor(color2);
                }
                ColorStateList valueOf2 = ColorStateList.valueOf(ContextCompat.getColor(backupsActivity, R.color.dialog_cancel_press_bg));
                Intrinsics.checkNotNullExpressionValue(valueOf2, "valueOf(...)");
                MaterialCardView materialCardView2 = baseMenuDialogFragment.cancelCardView;
                if (materialCardView2 != null) {
                    materialCardView2.setRippleColor(valueOf2);
                }
                // BackupDialogCallback mode 3 cancels the restore through
                // RestoreViewModel.cancelRestore when this dialog is canceled.
                backupProgressDialog.cancelListener = new BackupDialogCallback(backupsActivity, 3);
                RestoreViewModel restoreViewModel = (RestoreViewModel) backupsActivity.getViewModel();
                restoreViewModel.getClass();
                // LoginWatchCoroutine is passed with the view model's scope and the IO dispatcher.
                // The returned value overwrites any earlier restoreTask.
                restoreViewModel.restoreTask = je.c_2.b0(ViewModelKt.getViewModelScope(restoreViewModel), Dispatchers.getIO(), 0, new LoginWatchCoroutine(restoreViewModel, null), 2);
                return unit;
            }
        }
    }
}
