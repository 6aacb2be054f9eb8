package app.recorder;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.w_2;
import com.fenvaro.soundrecorder2.view.SwipeMenuLayout;

import layer.ProgressListener;

/**
 * Kinds 0 and 1 scroll a SwipeMenuLayout horizontally to the animated Integer. Any other kind
 * treats the target as w_2 and forwards progress only if a listener is set.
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
         w_2 lottieDrawable = (w_2)target;
         ProgressListener progressListener = lottieDrawable.H;
         if(progressListener != null) {
            progressListener.setProgress(lottieDrawable.b.c());
         }
      }

   }
}
