package anim;

import android.view.animation.Interpolator;

/** Eases in and out (smoothstep). */
public final class SmoothInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return t * t * (3f - 2f * t);
    }
}
