package net.fenvaro.android.xmlparser.loading;

import android.content.Context;

/** How a ZLoadingDrawable draws: two circles in one colour, sized for the screen density. */
public class DoubleCircleBuilder {
    final float density;
    int color = 0xFF9E9E9E;

    public DoubleCircleBuilder(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public DoubleCircleBuilder setColor(int color) {
        this.color = color;
        return this;
    }
}
