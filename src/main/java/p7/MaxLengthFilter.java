/*
 * Caps the field's whole text at 50 characters by trimming what is being inserted, and shows the
 * message only while the shared flag is unset.
 */
package p7;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Keeps a name field to MAX_LENGTH characters; the first time input is cut, the message is
 * shown (shown[0] remembers that).
 */
public final class MaxLengthFilter implements InputFilter {
    public static final int MAX_LENGTH = 50;
    public final boolean[] shown;
    public final Context context;
    public final String message;

    public MaxLengthFilter(boolean[] shown, Context context, String message) {
        this.shown = shown;
        this.context = context;
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced span is gone. With 48 characters present and 5
        // typed over nothing, keep is 2, so only the first two of the five are kept.
        int keep = MAX_LENGTH - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (!shown[0]) {
            shown[0] = true;
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        if (keep <= 0) {
            return "";
        }
        return source.subSequence(start, start + keep);
    }
}
