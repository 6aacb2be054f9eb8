/*
 * Zero-argument callback that, once the restore view model has been canceled, posts a
 * CloudBackupProgressEvent with progress -1 and the restore_cancel text on the default
 * EventDispatcher. Both values of variant run identical code, so the variant does not change
 * behaviour. invoke delegates to notifyCanceled and returns Unit.
 */
package restore;

import com.fenvaro.soundrecorder2.R;

import events.EventDispatcher;

import functions.Callback;

import lambdas.FunctionBase;

import progress.CloudBackupProgressEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class CancelNotifier extends FunctionBase implements Callback {
    public final int variant;
    public final RestoreViewModel viewModel;

    public CancelNotifier(RestoreViewModel viewModel, int variant) {
        super(0);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    public final void notifyCanceled() {
        int variant = this.variant;
        RestoreViewModel viewModel = this.viewModel;
        switch (variant) {
            case 0:
                // Nothing is posted unless canceled is already set, which cancelRestore does
                // before it posts its own messages.
                if (viewModel.canceled) {
                    EventDispatcher bus = EventDispatcher.getDefault();
                    int restore_cancel = R.string.restore_cancel;
                    String string = viewModel.application.getString(restore_cancel);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // This uses the same -1 progress and restore_cancel text that cancelRestore
                    // posts on its immediate-cancel path, so listeners get one form of the cancel
                    // message from both places.
                    bus.post(new CloudBackupProgressEvent(-1.0f, string));
                }
                return;
            default:
                if (viewModel.canceled) {
                    EventDispatcher bus = EventDispatcher.getDefault();
                    int restore_cancel = R.string.restore_cancel;
                    String string = viewModel.application.getString(restore_cancel);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    bus.post(new CloudBackupProgressEvent(-1.0f, string));
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                notifyCanceled();
                return unit;
            default:
                notifyCanceled();
                return unit;
        }
    }
}
