/*
 * A dialog whose back key depends on kind. For kind 0, on the cutter-saved fragment, it asks for
 * cancel confirmation instead of closing. For the exit and rate bottom dialogs it closes the
 * dialog, dismisses the owning fragment and finishes the activity. The fragment passed in must
 * match kind, or the cast in onBackPressed throws.
 */
package app.cutter;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.fenvaro.basscutter.main.CutterSavedFragment;

import net.fenvaro.android.xmlparser.widget.dialog.BottomExitDialog;
import net.fenvaro.android.xmlparser.widget.dialog.BottomRateDialog;

public final class BackPressDialog extends Dialog {
    public final int kind;
    public final DialogFragment fragment;

    public BackPressDialog(DialogFragment dialogFragment, Context context, int i, int i2) {
        super(context, i);
        this.kind = i2;
        this.fragment = dialogFragment;
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        int i = this.kind;
        DialogFragment dialogFragment = this.fragment;
        switch (i) {
            // super.onBackPressed is not called here, so the dialog stays open and confirmCancel
            // decides what happens next.
            case 0:
                CutterSavedFragment cutterSavedFragment = (CutterSavedFragment) dialogFragment;
                int i2 = CutterSavedFragment.STYLE_NONE;
                cutterSavedFragment.confirmCancel();
                break;
            case 1:
                super.onBackPressed();
                BottomExitDialog bottomExitDialog = (BottomExitDialog) dialogFragment;
                // dismissAllowingStateLoss does not throw when the activity state has already been
                // saved, unlike dismiss.
                bottomExitDialog.dismissAllowingStateLoss();
                bottomExitDialog.requireActivity().finish();
                break;
            // Every kind other than 0 and 1 treats the fragment as a BottomRateDialog.
            default:
                super.onBackPressed();
                BottomRateDialog bottomRateDialog = (BottomRateDialog) dialogFragment;
                bottomRateDialog.dismissAllowingStateLoss();
                bottomRateDialog.requireActivity().finish();
                break;
        }
    }
}
