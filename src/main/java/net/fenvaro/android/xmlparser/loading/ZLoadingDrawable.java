/*
 * A spinner drawable. A repeating ValueAnimator sweeps an angle from 0 to 360 once a second and
 * invalidates the drawable; draw paints two circles in the builder's colour, rotated by that angle
 * about the centre of the bounds. start and stop only drive the animator, so the host has to call
 * start for the circles to turn.
 */
package net.fenvaro.android.xmlparser.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** Loading spinner: two circles turning around the centre while started. */
public class ZLoadingDrawable extends Drawable implements Animatable {

    private final DoubleCircleBuilder builder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public ZLoadingDrawable(DoubleCircleBuilder builder) {
        this.builder = builder;
        paint.setColor(builder.color);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Each frame stores the angle and invalidates the drawable, which makes the host redraw it
        // with the new rotation.
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The radius is an eighth of the shorter side, so centres at ±2r and outer edges at ±3r
        // span three quarters of that side: bounds of 96×64 give r = 8 and a pair 48 px wide.
        float radius = Math.min(b.width(), b.height()) / 8f;
        // With empty bounds the radius falls back to 6 dp, for example 12 px at density 2.
        if (radius <= 0) {
            radius = 6 * builder.density;
        }
        // save and restore confine the rotation to these two circles.
        canvas.save();
        canvas.rotate(angle, b.exactCenterX(), b.exactCenterY());
        canvas.drawCircle(b.exactCenterX() - 2 * radius, b.exactCenterY(), radius, paint);
        canvas.drawCircle(b.exactCenterX() + 2 * radius, b.exactCenterY(), radius, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // The drawable is 48 dp square; at density 2 that is 96 px, which gives a 12 px radius.
        return (int) (48 * builder.density);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (48 * builder.density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        // cancel leaves the angle at its last value, so a later redraw shows the circles where
        // they stopped.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
