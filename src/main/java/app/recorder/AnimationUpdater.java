package app.recorder;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieDrawable;
import com.fenvaro.soundrecorder2.view.SwipeMenuLayout;

/**
 * Kinds 0 and 1 scroll a SwipeMenuLayout horizontally to the animated Integer. Any other kind
 * treats the target as a LottieDrawable, whose layers follow its animator: it is redrawn.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   public final Drawable.Callback target;

   public AnimationUpdater(Drawable.Callback target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int kind = this.kind;
      Drawable.Callback target = this.target;
      switch(kind) {
      case 0:
         ((SwipeMenuLayout)target).scrollTo(((Integer)animator.getAnimatedValue()).intValue(), 0);
         break;
      case 1:
         ((SwipeMenuLayout)target).scrollTo(((Integer)animator.getAnimatedValue()).intValue(), 0);
         break;
      default:
         LottieDrawable lottieDrawable = (LottieDrawable)target;
         lottieDrawable.invalidateSelf();
      }

   }
}
