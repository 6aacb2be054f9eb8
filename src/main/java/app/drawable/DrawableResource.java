/*
 * Holds a required non-null Drawable for a recyclable, initializable resource. get gives each
 * caller a new Drawable built from the drawable's ConstantState, or returns the held instance
 * itself when it has none.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import resource.Initializable;
import resource.RecycleBinViewHolder;

import common.ViewUtils;

public abstract class DrawableResource implements RecycleBinViewHolder, Initializable {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        ViewUtils.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        Drawable constantState = this.drawable;
        Drawable.ConstantState constantState2 = constantState.getConstantState();
        return constantState2 == null ? constantState : constantState2.newDrawable();
    }
}
