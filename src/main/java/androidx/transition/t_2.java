package androidx.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;

/**
 * The app's own animator listener the original build placed in this package; kind picks the owner.
 * Kind 2: the rate dialog's hint animation, which leaves the dialog once it has played.
 */
public final class t_2 extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public t_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            RateDialog dialog = (RateDialog) owner;
            if (dialog.animationView != null) {
                dialog.animationView.setVisibility(View.GONE);
            }
        }
    }
}
