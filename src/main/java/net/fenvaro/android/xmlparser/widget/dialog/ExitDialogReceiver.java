/*
 * Ties one exit sheet to a broadcast action, so that a matching intent dismisses the sheet and any
 * other intent is ignored.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the exit dialog when the app broadcasts its dismiss action (kind 0). */
public final class ExitDialogReceiver extends BroadcastReceiver {
    public final ExitBottomDialog dialog;
    public final String action;
    public final int kind;

    public ExitDialogReceiver(ExitBottomDialog dialog, String action, int kind) {
        this.dialog = dialog;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The equals call runs on the stored action, so an intent with no action never matches,
        // and any kind other than 0 does nothing.
        if (kind == 0 && intent != null && action.equals(intent.getAction())) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
