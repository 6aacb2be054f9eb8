package callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import net.fenvaro.android.xmlparser.widget.dialog.BottomRateDialog;
import net.fenvaro.android.xmlparser.widget.dialog.ExitBottomDialog;

/**
 * The star hint of a rate sheet (kind 1 BottomRateDialog, kind 2 ExitBottomDialog): once the hint
 * animation has played it leaves, and the stars stay to be tapped.
 */
public final class StarAnimationListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final Group starGroup;
    public final int kind;

    public StarAnimationListener(Object owner, Group starGroup, int kind) {
        this.owner = owner;
        this.starGroup = starGroup;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LottieAnimationView view = kind == 1 ? ((BottomRateDialog) owner).animationView : ((ExitBottomDialog) owner).animationView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        starGroup.setVisibility(View.VISIBLE);
    }
}
