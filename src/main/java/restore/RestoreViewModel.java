/*
 * Backs the restore screen with LiveData for the login name, progress, status and backupFound. It
 * runs Drive sign-in and restore cancellation through the CloudBackupManager instance obtained
 * from DEFAULT_POLICY. The manager's drive repository may be null; then the login checks report
 * not signed in and requestLogin does nothing. Cancellation sets canceled, which CancelNotifier
 * and ProgressReporter read, and then posts either a cancel event or a canceling-wait event,
 * depending on the manager's state.
 */
package restore;

import android.accounts.Account;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.backup.CloudBackupManager;
import app.backup.RestoreTaskType;
import app.backup.lambda.DispatchLambda;
import app.common.AppUtils;
import app.drive.DriveRepositoryImpl;

import com.fenvaro.soundrecorder2.R;

import kotlinx.coroutines.Job;

import events.EventDispatcher;

import progress.CloudBackupProgressEvent;

import kotlin.jvm.internal.Intrinsics;

import callback.ActivityResultHolder;

public final class RestoreViewModel extends AndroidViewModel {
    public final Application application;
    public final MutableLiveData loginName;
    public final MutableLiveData progress;
    public final MutableLiveData status;
    /** After a sign-in: whether the Drive holds backups of this account (posted by ResultTask). */
    public final MutableLiveData backupFound = new MutableLiveData();
    public boolean canceled;
    public Job restoreTask;

    public RestoreViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        String string = application.getString(R.string.login_not);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // loginName starts with the not-signed-in text, so observers have a value before
        // refreshLoginName first runs.
        this.loginName = new MutableLiveData(string);
        this.progress = new MutableLiveData();
        this.status = new MutableLiveData();
    }

    /**
     * Uses postValue, so it may be called off the main thread. A signed-in account whose name is
     * null shows an empty string, not the not-signed-in text.
     */
    public static final void refreshLoginName(RestoreViewModel viewModel) {
        DriveRepositoryImpl driveService = CloudBackupManager.DEFAULT_POLICY.getInstance(viewModel.application).getDriveRepository();
        Account account;
        if (driveService != null) {
            account = driveService.account;
        } else {
            account = null;
        }
        MutableLiveData mutableLiveData = viewModel.loginName;
        if (account == null) {
            Application application = viewModel.application;
            String string = application.getString(R.string.login_not);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            mutableLiveData.postValue(string);
        } else {
            String name = account.name;
            mutableLiveData.postValue(name == null ? "" : name);
        }
    }

    public final void cancelRestore() {
        // canceled is set before anything else, so progress reports that arrive while the work
        // winds down are already dropped.
        this.canceled = true;
        Application application = this.application;
        CloudBackupManager backupManager = CloudBackupManager.DEFAULT_POLICY.getInstance(application);
        // The manager's restoring flag is set to true on both branches below.
        backupManager.restoring = true;
        // Outside the RESTORE_FILE state, the job is cancelled at once and a -1 cancel event is
        // posted. During RESTORE_FILE the job is not cancelled here; a canceling-wait message with
        // progress 0 is posted instead.
        if (backupManager.state != RestoreTaskType.RESTORE_FILE) {
            Job task = this.restoreTask;
            if (task != null) {
                // A null argument cancels with the default cancellation cause. If no job was ever
                // stored, the cancel is skipped but the event is still posted.
                task.cancel((java.util.concurrent.CancellationException) null);
            }
            EventDispatcher bus = EventDispatcher.getDefault();
            String string = application.getString(R.string.restore_cancel);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            bus.post(new CloudBackupProgressEvent(-1.0f, string));
        } else {
            EventDispatcher bus = EventDispatcher.getDefault();
            String string = application.getString(R.string.canceling_wait);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            bus.post(new CloudBackupProgressEvent(0.0f, string));
        }
    }

    public final boolean isLoggedIn() {
        DriveRepositoryImpl driveService = CloudBackupManager.DEFAULT_POLICY.getInstance(this.application).getDriveRepository();
        // True only when a drive repository exists and it holds an account.
        return (driveService == null || driveService.account == null) ? false : true;
    }

    public final void requestLogin(ActivityResultHolder activityForResult) {
        Intrinsics.checkNotNullParameter(activityForResult, "activityForResult");
        AppUtils appUtils = CloudBackupManager.DEFAULT_POLICY;
        Application application = this.application;
        CloudBackupManager backupManager = appUtils.getInstance(application);
        // This DispatchLambda, built with this view model and variant 15, is handed to
        // launchSignIn along with the result holder.
        DispatchLambda dispatch = new DispatchLambda(this, 15);
        backupManager.getClass();
        DriveRepositoryImpl driveService = backupManager.getDriveRepository();
        // With no drive repository the request is dropped without any feedback to the caller.
        if (driveService != null) {
            driveService.launchSignIn(backupManager.getApplication(), activityForResult, dispatch);
        }
    }
}
