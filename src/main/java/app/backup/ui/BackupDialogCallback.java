/*
 * Implements the Kotlin Function1 callbacks for the backups screen's dialogs, and mode picks the
 * action inside invoke. Modes 0, 3 and 5 handle a dialog cancel through onDialogCancel, which
 * either sends cancel_cloud_backup to CloudBackupService or cancels the restore in
 * RestoreViewModel. Modes 2 and 4 handle a Boolean through onStateChanged. Mode 1 styles a
 * BackupProgressDialog and sends cloud_backup_all to the service, and every other mode opens a
 * restore dialog for a list. Mode 1 nests further callbacks: it installs mode 0 as cancel listener
 * and BackupProgressCallback mode 1 as neutral listener.
 */
package app.backup.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.backup.service.CloudBackupService;
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;
import com.fenvaro.soundrecorder2.backup.ui.dialog.BackupProgressDialog;
import com.fenvaro.soundrecorder2.dialog.CommonDialog;
import com.fenvaro.tools.dialog.BaseDialogFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.actions.RestoreListAction;
import app.ui.DialogUtils;
import restore.RestoreViewModel;

public final class BackupDialogCallback extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {

    // Selects which of the backup dialog callbacks this instance serves
    public final int mode;
    public final BackupsActivity activity;

    /**
     * super(1) gives the Kotlin Lambda base the arity of Function1.
     */
    public BackupDialogCallback(BackupsActivity backupsActivity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = backupsActivity;
    }

    /**
     * Mode 0 asks CloudBackupService to cancel the cloud backup, while mode 3 and every other mode
     * cancel the restore in RestoreViewModel. The dialog argument is only null-checked.
     */
    public final void onDialogCancel(BaseDialogFragment baseDialogFragment) {
        int currentMode = this.mode;
        BackupsActivity backupsActivity = this.activity;
        switch (currentMode) {
            case 0: {
                Intrinsics.checkNotNullParameter(baseDialogFragment, "it");
                int serviceValue = CloudBackupService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(backupsActivity, "context");
                Intent intent = new Intent(backupsActivity, CloudBackupService.class).setAction("cancel_cloud_backup");
                Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
                // startForegroundService exists only from API 26, so older versions send the same
                // intent with a plain startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    BackupCompatUtils.startBackupService(backupsActivity, intent);
                } else {
                    backupsActivity.startService(intent);
                }
                return;
            }
            case 3:
                Intrinsics.checkNotNullParameter(baseDialogFragment, "it");
                ((RestoreViewModel) backupsActivity.getViewModel()).cancelRestore();
                return;
            default:
                Intrinsics.checkNotNullParameter(baseDialogFragment, "it");
                ((RestoreViewModel) backupsActivity.getViewModel()).cancelRestore();
                return;
        }
    }

    /**
     * Mode 2 turns auto-backup off on false and ignores true. Other modes first serve a pending
     * cloudBackupRequested flag. If none is pending, a true result may offer a restore instead.
     */
    public final void onStateChanged(Boolean result) {
        int currentMode = this.mode;
        BackupsActivity backupsActivity = this.activity;
        switch (currentMode) {
            case 2:
                // The result must be non-null here, because unboxing a null Boolean throws
                // NullPointerException.
                if (!result) {
                    int defaultValue = BackupsActivity.DEFAULT_VALUE2;
                    backupsActivity.setAutoBackupEnabled(false);
                }
                return;
            default:
                if (backupsActivity.cloudBackupRequested) {
                    // The flag is cleared before startCloudBackup runs, so each request starts the
                    // backup at most once.
                    backupsActivity.cloudBackupRequested = false;
                    backupsActivity.startCloudBackup();
                } else {
                    Intrinsics.checkNotNull(result);
                    // The restore prompt appears only when the result is true, no backup service
                    // is running and audioSelectedDialog is null or not visible, so it never
                    // stacks over that dialog. Its last argument is BackupCallbacks mode 1, whose
                    // onAction passes RestoreBackupCoroutine to je.c_2.b0.
                    if (result && !backupsActivity.isBackupServiceRunning()) {
                        Fragment fragment = backupsActivity.audioSelectedDialog;
                        if (fragment == null || !fragment.isVisible()) {
                            new CommonDialog(backupsActivity, false, true, backupsActivity.getString(R.string.restore_notes), backupsActivity.getString(R.string.restore_notes_desc), backupsActivity.getString(R.string.restore), true, new BackupCallbacks(backupsActivity, 1)).show();
                        }
                    }
                }
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int currentMode = this.mode;
        BackupsActivity backupsActivity = this.activity;
        switch (currentMode) {
            case 0:
                onDialogCancel((BaseDialogFragment) obj);
                return unit;
            case 1: {
                // Each optional view of the dialog is styled only if it is non-null, so a dialog
                // whose views are not yet created skips styling but still gets its listeners.
                BackupProgressDialog backupProgressDialog = (BackupProgressDialog) obj;
                Intrinsics.checkNotNullParameter(backupProgressDialog, "dialog");
                backupProgressDialog.setNeutralButton(backupsActivity.getString(R.string.backup_to_background));
                int color = ContextCompat.getColor(backupsActivity, R.color.colorAccent);
                TextView textView = backupProgressDialog.neutralTextView;
                if (textView != null) {
                    textView.setTextColor(color);
                }
                ColorStateList valueOf = ColorStateList.valueOf(ContextCompat.getColor(backupsActivity, R.color.gray));
                Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
                MaterialCardView materialCardView = backupProgressDialog.neutralCardView;
                if (materialCardView != null) {
                    materialCardView.setRippleColor(valueOf);
                }
                // The neutral button runs BackupProgressCallback mode 1. On API 33 and up it first
                // hands POST_NOTIFICATIONS to PermissionManager, and below that it only dismisses
                // the dialog.
                backupProgressDialog.neutralListener = new BackupProgressCallback(backupsActivity, backupProgressDialog, 1);
                int color2 = ContextCompat.getColor(backupsActivity, R.color.text_des_color);
                TextView textView2 = backupProgressDialog.cancelTextView;
                if (textView2 != null) {
                    textView2.setTextColor(color2);
                }
                ColorStateList valueOf2 = ColorStateList.valueOf(ContextCompat.getColor(backupsActivity, R.color.dialog_cancel_press_bg));
                Intrinsics.checkNotNullExpressionValue(valueOf2, "valueOf(...)");
                MaterialCardView materialCardView2 = backupProgressDialog.cancelCardView;
                if (materialCardView2 != null) {
                    materialCardView2.setRippleColor(valueOf2);
                }
                // Canceling this dialog runs mode 0 of this class, which sends cancel_cloud_backup
                // to the service.
                backupProgressDialog.cancelListener = new BackupDialogCallback(backupsActivity, 0);
                int color3 = ContextCompat.getColor(backupsActivity, R.color.text_color);
                TextView textView3 = backupProgressDialog.confirmTextView;
                if (textView3 != null) {
                    textView3.setTextColor(color3);
                }
                ColorStateList valueOf3 = ColorStateList.valueOf(ContextCompat.getColor(backupsActivity, R.color.gray));
                Intrinsics.checkNotNullExpressionValue(valueOf3, "valueOf(...)");
                // The confirm card's ripple is gray.
                MaterialCardView materialCardView3 = backupProgressDialog.positiveLayout;
                if (materialCardView3 != null) {
                    materialCardView3.setRippleColor(valueOf3);
                }
                int serviceValue = CloudBackupService.DEFAULT_VALUE;
                // The full cloud backup starts only after the dialog's listeners are in place,
                // using the same API 26 fallback as the cancel path.
                Intent action = new Intent(backupsActivity, CloudBackupService.class).setAction("cloud_backup_all");
                Intrinsics.checkNotNullExpressionValue(action, "setAction(...)");
                if (Build.VERSION.SDK_INT >= 26) {
                    BackupCompatUtils.startBackupService(backupsActivity, action);
                } else {
                    backupsActivity.startService(action);
                }
                return unit;
            }
            case 2:
                onStateChanged((Boolean) obj);
                return unit;
            case 3:
                onDialogCancel((BaseDialogFragment) obj);
                return unit;
            case 4:
                onStateChanged((Boolean) obj);
                return unit;
            case 5:
                onDialogCancel((BaseDialogFragment) obj);
                return unit;
            default: {
                // Every mode above 5 treats the argument as a List and builds a
                // BackupProgressDialog from a builder given the cloud_restore string. It shows the
                // dialog with a RestoreListAction holding the dialog and the list.
                List list = (List) obj;
                BackupProgressDialog.Builder builder = new BackupProgressDialog.Builder();
                builder.a = backupsActivity.getString(R.string.cloud_restore);
                BackupProgressDialog backupProgressDialog2 = new BackupProgressDialog(builder);
                DialogUtils.showDialog(backupProgressDialog2, backupsActivity, new RestoreListAction(backupsActivity, backupProgressDialog2, list));
                // The new dialog replaces any earlier reference in
                // backupsActivity.backupProgressDialog.
                backupsActivity.backupProgressDialog = backupProgressDialog2;
                return unit;
            }
        }
    }
}
