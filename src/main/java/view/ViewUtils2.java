/*
 * Hides the soft keyboard for the window the given view belongs to, and does nothing when no input
 * method service is returned.
 */
package view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Keyboard helper of the name dialogs. */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
