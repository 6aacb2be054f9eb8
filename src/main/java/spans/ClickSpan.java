package spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/** A link in a text view that hands the click to a listener; drawn in the span's colour, not the link colour. */
public final class ClickSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final TextView textView;

    public ClickSpan(View.OnClickListener listener, TextView textView) {
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
    }
}
