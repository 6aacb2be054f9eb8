/*
 * Routes callbacks from the backups screen to BackupsActivity, and the mode field picks the
 * behavior of each callback. onResult hands its argument to onAdLoaded, which sets the ad
 * placeholder's visibility and attaches a one-shot OnGlobalLayoutAdjuster to resize it after the
 * next layout pass. Depending on mode, onAction opens the app's system details page, starts a
 * restore through RestoreBackupCoroutine or RestoreRunCoroutine, or turns auto-backup off. onError
 * only null-checks its message.
 */
package app.backup.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelKt;

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import app.callbacks.DefaultResultCallback;
import app.databinding.CloudBackupBaseBinding;
import app.listener.BackupResultListener;
import restore.RestoreRunCoroutine;
import restore.RestoreViewModel;

public final class BackupCallbacks implements DefaultResultCallback, BackupResultListener {

    // Selects which of the activity's callbacks this instance serves
    public final int mode;
    /**
     * Every mode acts on this activity's binding, view model or settings.
     */
    public final BackupsActivity activity;

    public BackupCallbacks(BackupsActivity backupsActivity, int mode) {
        this.mode = mode;
        this.activity = backupsActivity;
    }

    @Override // app.callbacks.DefaultResultCallback
    public void onResult(Object obj) {
        // Both branches call onAdLoaded, where the mode matters only as the adjuster mode it
        // selects: 0 stays 0 and any other value becomes 1.
        switch (this.mode) {
            case 0:
                onAdLoaded(obj);
                return;
            default:
                onAdLoaded(obj);
                return;
        }
    }

    @Override // app.listener.BackupResultListener
    public void onAction() {
        switch (this.mode) {
            case 0:
                // Mode 0 targets the system's application details screen, with a package: data URI
                // built from this app's package name, so it opens this app's own page.
                BackupsActivity backupsActivity = this.activity;
                Intrinsics.checkNotNullParameter(backupsActivity, "context");
                Intent intent = new Intent();
                intent.addFlags(268435456);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", backupsActivity.getPackageName(), null));
                backupsActivity.startActivity(intent);
                return;
            case 1:
                // Mode 1 passes a value derived from the activity, the IO dispatcher and a new
                // RestoreBackupCoroutine to je.c_2.b0.
                je.c_2.b0(com.bumptech.glide.e_2.w(this.activity), Dispatchers.getIO(), 0, new RestoreBackupCoroutine(this.activity, null), 2);
                return;
            case 2:
                BackupsActivity backupsActivity2 = this.activity;
                // Mode 2 hands the view model's viewModelScope, which is cancelled when the view
                // model is cleared, to je.c_2.b0 along with RestoreRunCoroutine, then turns
                // auto-backup off.
                RestoreViewModel restoreViewModel = (RestoreViewModel) backupsActivity2.getViewModel();
                restoreViewModel.getClass();
                je.c_2.b0(ViewModelKt.getViewModelScope(restoreViewModel), Dispatchers.getIO(), 0, new RestoreRunCoroutine(restoreViewModel, backupsActivity2, null), 2);
                backupsActivity2.setAutoBackupEnabled(false);
                return;
            default:
                // Any mode other than 0, 1 or 2 only turns auto-backup off.
                BackupsActivity backupsActivity3 = this.activity;
                int defaultValue = BackupsActivity.DEFAULT_VALUE2;
                backupsActivity3.setAutoBackupEnabled(false);
                return;
        }
    }

    @Override // app.listener.BackupResultListener
    public void onError(String str) {
        // The message must be non-null in every mode, and nothing else is done with it.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "errorMsg");
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "errorMsg");
                return;
        }
    }

    /**
     * Sets the placeholder's visibility, then registers an adjuster on the ad layout's tree
     * observer. The adjuster removes itself on its first layout callback and only then compares
     * heights, so each call here causes one resize check.
     */
    public void onAdLoaded(Object adHolder) {
        switch (this.mode) {
            case 0:
                BackupsActivity backupsActivity = this.activity;
                CloudBackupBaseBinding binding = (CloudBackupBaseBinding) backupsActivity.getBinding();
                View view = ((CloudBackupBaseBinding) backupsActivity.getBinding()).adBottomEmptyLayout;
                Intrinsics.checkNotNullExpressionValue(view, "adBottomEmptyLayout");
                view.setVisibility(0);
                FrameLayout frameLayout = binding.adBottomLayout;
                frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutAdjuster(frameLayout, backupsActivity, 0));
                return;
            default:
                BackupsActivity backupsActivity2 = this.activity;
                CloudBackupBaseBinding binding2 = (CloudBackupBaseBinding) backupsActivity2.getBinding();
                View view2 = ((CloudBackupBaseBinding) backupsActivity2.getBinding()).adBottomEmptyLayout;
                Intrinsics.checkNotNullExpressionValue(view2, "adBottomEmptyLayout");
                view2.setVisibility(0);
                FrameLayout frameLayout2 = binding2.adBottomLayout;
                // Every mode other than 0 uses adjuster mode 1, and both adjuster modes run the
                // same resize.
                frameLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutAdjuster(frameLayout2, backupsActivity2, 1));
                return;
        }
    }
}
