/*
 * An animation-end listener tied to a SwipeMenuLayout and a kind code. When an animation ends,
 * both kinds read the static SwipeMenuLayout.activeLayout and call getClass on the layout, and no
 * field of either is written.
 */
package app.recorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.soundrecorder2.view.SwipeMenuLayout;

public final class SwipeAnimatorListener extends AnimatorListenerAdapter {
   public final int kind;
   public final SwipeMenuLayout layout;

   public SwipeAnimatorListener(SwipeMenuLayout layout, int kind) {
      super();
      this.kind = kind;
      this.layout = layout;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      int kind = this.kind;
      SwipeMenuLayout layout = this.layout;
      switch(kind) {
      case 0:
         SwipeMenuLayout active = SwipeMenuLayout.activeLayout;
         layout.getClass();
         break;
      default:
         SwipeMenuLayout activeOther = SwipeMenuLayout.activeLayout;
         layout.getClass();
      }

   }
}
