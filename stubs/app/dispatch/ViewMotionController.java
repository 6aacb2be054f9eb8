// Stand-in for ConstraintLayout's motion controller, as the original build renamed it (its members are not
// public): the view it moves and the step that places the view at a progress (true while it still moves).
package app.dispatch;

import android.view.View;

public abstract class ViewMotionController {
    public View view;

    public abstract boolean interpolate(float progress, long nanoTime, View view, Object keyCache);
}
