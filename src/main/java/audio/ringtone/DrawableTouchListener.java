/*
 * Handles touches on a text field that shows compound drawables, and reacts only when a finger
 * lifts. On a lift, if a helper is set, it tests the touch x against the horizontal band of the
 * start drawable and then against the band of the end drawable. Both bands are mirrored when the
 * default locale lays text out right to left. A lift on the start drawable is consumed with no
 * action. A lift on the end drawable calls clear on the helper and is consumed; any other touch
 * returns false so the field handles it normally.
 */
package audio.ringtone;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableTouchListener implements View.OnTouchListener {
    /**
     * Receives clear() when the end drawable is tapped; when it is null, no touch is ever
     * consumed.
     */
    public final InputFocusHelper clickListener;
    public final TextView textView;

    public DrawableTouchListener(EditText editText, InputFocusHelper inputFocusHelper) {
        this.clickListener = inputFocusHelper;
        this.textView = editText;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TextView textView = this.textView;
        Intrinsics.checkNotNullParameter(textView, "$textView");
        // Action 1 is MotionEvent.ACTION_UP, so downs and moves pass straight through to the
        // field.
        if (motionEvent.getAction() == 1) {
            InputFocusHelper inputFocusHelper = this.clickListener;
            if (inputFocusHelper != null) {
                // Index 0 of the relative drawables is the start drawable; its band width comes
                // from its bounds, so unset bounds give a zero-width band.
                Drawable drawable = textView.getCompoundDrawablesRelative()[0];
                if (drawable != null) {
                    // The side is chosen from the default locale rather than the view's own layout
                    // direction; 1 is the right-to-left value.
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                        // In right-to-left text the start drawable sits at the right edge: width
                        // 400, start padding 16 and a 24-wide drawable give a band of x from 360
                        // to 384.
                        if (motionEvent.getX() >= textView.getWidth() - textView.getPaddingStart() - drawable.getBounds().width() && motionEvent.getX() <= textView.getWidth() - textView.getPaddingStart()) {
                            return true;
                        }
                    } else if (motionEvent.getX() >= textView.getPaddingStart() && motionEvent.getX() <= textView.getPaddingStart() + drawable.getBounds().width()) {
                        return true;
                    }
                }
                Drawable drawable2 = textView.getCompoundDrawablesRelative()[2];
                if (drawable2 != null) {
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                        // In right-to-left text the end band is measured from the left using the
                        // end padding, so padding 16 and width 24 give x from 16 to 40.
                        if (motionEvent.getX() >= textView.getPaddingEnd() && motionEvent.getX() <= textView.getPaddingEnd() + drawable2.getBounds().width()) {
                            inputFocusHelper.clear();
                            return true;
                        }
                    } else if (motionEvent.getX() >= textView.getWidth() - textView.getPaddingEnd() - drawable2.getBounds().width() && motionEvent.getX() <= textView.getWidth() - textView.getPaddingEnd()) {
                        inputFocusHelper.clear();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
