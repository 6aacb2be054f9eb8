package net.fenvaro.android.xmlparser.widget.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import gift.RateCallback;

/**
 * Shows the exit prompt of the main screen: the bottom exit sheet, with the star rating for a user
 * who has not rated yet (callback kind 1) and without it for one who has (kind 0). When the sheet
 * cannot be shown (the screen is going or its state is saved), the callback runs instead.
 */
public final class RateDialogHelper {
    public static final String TAG = "exit_dialog";

    private RateDialogHelper() {
    }

    public static void showExitDialog(FragmentActivity activity, String packageName, RateCallback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (activity.isFinishing() || fm.isStateSaved()) {
            callback.run();
            return;
        }
        if (fm.findFragmentByTag(TAG) != null) {
            return;
        }
        ExitBottomDialog dialog = new ExitBottomDialog();
        Bundle args = new Bundle();
        args.putBoolean("is_rated", callback.kind == 0);
        args.putBoolean("show", true);
        args.putString("package", packageName);
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }
}
