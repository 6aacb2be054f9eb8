package androidx.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenvaro.soundrecorder2.dialog.RenameDialog;

/**
 * The app's own runnable the original build placed in this package. Kind 20: brings up the
 * keyboard on the name field of the rename dialog.
 */
public final class d_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 20) {
            EditText field = ((RenameDialog) owner).editText;
            field.requestFocus();
            InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
