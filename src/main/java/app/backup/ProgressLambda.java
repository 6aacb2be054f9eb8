/*
 * Relays progress reports to either a CloudBackupManager or a CloudBackupService, chosen by kind.
 * invoke maps its three arguments to progress, total and description and calls onProgress. For
 * kind 0 this only null-checks the description and reads the manager's syncing flag. For other
 * kinds it updates the service's progress, posts a CloudBackupProgressEvent and refreshes the
 * foreground notification.
 */
package app.backup;

import android.app.Notification;
import android.os.Build;

import com.fenvaro.soundrecorder2.backup.service.CloudBackupService;

import event.CloudBackupProgressEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ProgressLambda extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final int kind;
    /**
     * Cast in onProgress to CloudBackupManager when kind is 0 and to CloudBackupService otherwise;
     * a mismatched target throws ClassCastException.
     */
    public final Object target;

    public ProgressLambda(Object target, int kind) {
        super(3);
        this.kind = kind;
        this.target = target;
    }

    public final void onProgress(int progress, int total, String description) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
                boolean syncing = ((CloudBackupManager) target).getSyncing();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
                CloudBackupService cloudBackupService = (CloudBackupService) target;
                // Once the service is cancelled, later reports change nothing, not even the
                // notification.
                if (!cloudBackupService.getCancelled()) {
                    // Float division: progress 3 of total 4 stores 0.75. A total of 0 gives NaN or
                    // Infinity rather than an exception.
                    cloudBackupService.setProgress((float) progress / total);
                    // Posts the value just stored, read back from the service.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CloudBackupProgressEvent(cloudBackupService.getProgress(), description));
                    // The first argument is true exactly when total is 0.
                    Notification notification = cloudBackupService.buildNotification(total == 0, description, total, progress);
                    int sdk = Build.VERSION.SDK_INT;
                    // API 34 and up goes through a separate foreground-start helper.
                    if (sdk >= 34) {
                        androidx.core.app.ServiceCompat.startForeground(cloudBackupService, 3, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                    } else {
                        // Calling startForeground again with the same id 3 replaces the
                        // notification already shown.
                        cloudBackupService.startForeground(3, notification);
                    }
                }
                return;
        }
    }

    @Override
    public final Unit invoke(Object arg0, Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The argument order differs: the backup steps report total, description, then
                // progress.
                onProgress(((Number) arg2).intValue(), ((Number) arg0).intValue(), (String) arg1);
                return unit;
            default:
                onProgress(((Number) arg2).intValue(), ((Number) arg0).intValue(), (String) arg1);
                return unit;
        }
    }
}
