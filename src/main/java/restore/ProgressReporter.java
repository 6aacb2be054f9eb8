/*
 * Three-argument callback that turns restore progress into CloudBackupProgressEvent posts on the
 * default dispatcher, for as long as the view model is not canceled. invoke unboxes the total, the
 * status text and the restored count, then report divides restored by total as a float. Both
 * values of variant behave identically.
 */
package restore;

import events.EventDispatcher;

import functions.LogCallback;

import lambdas.FunctionBase;

import progress.CloudBackupProgressEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ProgressReporter extends FunctionBase implements LogCallback {
    public final int variant;
    public final RestoreViewModel viewModel;

    public ProgressReporter(RestoreViewModel viewModel, int variant) {
        super(3);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    public final void report(int restored, int total, String status) {
        int variant = this.variant;
        RestoreViewModel viewModel = this.viewModel;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(status, "description");
                // Once canceled is set, later progress reports are dropped, so a step that is
                // still running does not post over the cancel message.
                if (!viewModel.canceled) {
                    // For example, 3 restored of 12 gives 0.25f. A total of 0 is not checked, and
                    // float division then yields infinity or NaN instead of throwing.
                    EventDispatcher.getDefault().post(new CloudBackupProgressEvent((float) restored / total, status));
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(status, "description");
                if (!viewModel.canceled) {
                    EventDispatcher.getDefault().post(new CloudBackupProgressEvent((float) restored / total, status));
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object total, Object status, Object restored) {
        // The restore steps report total, description, then the count restored.
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                {
                    String statusStr = (String) status;
                    // The arguments are cast to Number and String, so other types throw
                    // ClassCastException. The restored count arrives third but is passed to report
                    // first.
                    report(((Number) restored).intValue(), ((Number) total).intValue(), statusStr);
                    return unit;
                }
            default:
                {
                    String statusStr = (String) status;
                    report(((Number) restored).intValue(), ((Number) total).intValue(), statusStr);
                    return unit;
                }
        }
    }
}
