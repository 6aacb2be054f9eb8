/*
 * Holds one animation keyframe: a start and end value, optional easing (one shared interpolator or
 * separate X and Y ones), and a start frame with an optional end frame. getStartProgress and
 * getEndProgress turn the frames into fractions using composition.k and composition.l, and store
 * each result in startProgress or endProgress so it is computed once. getEndProgress calls
 * getStartProgress, so the start fraction is cached first. A keyframe with no composition reports
 * the fixed range 0 to 1.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.k_2;

@SuppressWarnings({"WeakerAccess", "unused"}) public class Keyframe<T> {
  public final k_2 composition;
  public final Object startValue;
  // Not final, unlike startValue, so the end value can be replaced after construction.
  public Object endValue;
  public final Interpolator interpolator;
  public final Interpolator interpolatorX;
  public final Interpolator interpolatorY;
  public final float startFrame;
  // Null means there is no end frame; getEndProgress then reports 1.
  public Float endFrame;
  // Float.MIN_VALUE marks a progress value that has not been computed yet.
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;
  public float startValueFloat = -3987645.8f;
  public float endValueFloat = -3987645.8f;
  public int startValueInt = 784923401;
  public int endValueInt = 784923401;
  // Path control points stay null until assigned; no constructor sets them.
  public PointF pathCp1 = null;
  public PointF pathCp2 = null;

  public Keyframe(k_2 composition, T startValue, T endValue,
      Interpolator interpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorX = null;
    this.interpolatorY = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  // Separate X and Y easing with no end frame, so getEndProgress yields 1 when a composition is
  // present.
  public Keyframe(k_2 composition, T startValue, T endValue,
      Interpolator interpolatorX, Interpolator interpolatorY, float startFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.interpolatorX = interpolatorX;
    this.interpolatorY = interpolatorY;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  public Keyframe(k_2 composition, PointF startValue, PointF endValue, Interpolator interpolator,
      Interpolator interpolatorX, Interpolator interpolatorY,
      float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorX = interpolatorX;
    this.interpolatorY = interpolatorY;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  // Builds a constant keyframe: same start and end value, no composition and no interpolator, so
  // progress spans 0 to 1 and isStatic is true. The frame bounds are set to the float extremes.
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.interpolatorX = null;
    this.interpolatorY = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public final float getEndProgress() {
    if (composition == null) {
      return 1f;
    } else if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        final float startProgress = getStartProgress();
        final float endValueFrameDelta = endFrame - startFrame;
        final float animDelta = composition.l - composition.k;
        // Adds the frame span, as a fraction of l minus k, to the start fraction. With k 0, l 100,
        // startFrame 25 and endFrame 75 this gives 0.25 + 0.5 = 0.75.
        endProgress = startProgress + (endValueFrameDelta / animDelta);
      }
    }
    return endProgress;
  }

  public final float getStartProgress() {
    if (composition == null) {
      return 0f;
    } else if (startProgress == Float.MIN_VALUE) {
      final float startFrameDelta = startFrame - composition.k;
      final float animDelta = composition.l - composition.k;
      // With k 0, l 100 and startFrame 25 this gives 0.25; storing it lets later calls skip the
      // division.
      startProgress = startFrameDelta / animDelta;
    }
    return startProgress;
  }

  // True only when none of the three interpolators is set, as in the single-value constructor.
  public final boolean isStatic() {
    return interpolator == null && interpolatorX == null && interpolatorY == null;
  }

  @Override public final String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
