package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The toolbar gift icon of the promotion screens (layout_toolbar_gift_item). release() lets go of
 * the icon it shows when its screen is destroyed.
 */
public class GiftSwitchView extends AppCompatImageView {

    public GiftSwitchView(Context context) {
        super(context);
    }

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        setImageDrawable(null);
    }
}
