/*
 * Drives one view transition over time. Each step() call moves a progress value toward 1, or back
 * toward 0 after reverse(), by the nanoseconds elapsed multiplied by a rate. It passes the
 * progress, interpolated if an interpolator is set, to the target's interpolate and invalidates
 * the owning MotionLayout while frames remain. The constructor registers the animator in the
 * owner's deleteByTimeAdapter list and runs a first step. At an end point the view tags are
 * stamped and the animator is added to the owner's deleteByMarkIdAdapter list.
 */
package app.dispatch;

import android.graphics.Rect;
import android.view.animation.Interpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;

public final class ViewTransitionAnimator {
    public final int duration;
    public long lastNanos;
    public final Interpolator interpolator;
    public final int startTagKey;
    public final int endTagKey;
    public boolean oneShot = false;
    public final app.database.MarkRepository owner;
    public final ViewMotionController target;
    public float rate;
    public float progress;
    public final app.crashreport.Dispatcher tracker = new app.crashreport.Dispatcher();
    public boolean reversing = false;
    public final Rect bounds = new Rect();

    public ViewTransitionAnimator(app.database.MarkRepository repo, ViewMotionController target, int delay, int duration, int shotMode,
                                         Interpolator interpolator, int startTagKey, int endTagKey) {
        owner = repo;
        this.target = target;
        this.duration = duration;
        lastNanos = System.nanoTime();
        // The list is created on first use and gains each animator constructed for this owner.
        if (repo.deleteByTimeAdapter == null) {
            repo.deleteByTimeAdapter = new ArrayList<ViewTransitionAnimator>();
        }
        ((ArrayList<ViewTransitionAnimator>) repo.deleteByTimeAdapter).add(this);
        this.interpolator = interpolator;
        this.startTagKey = startTagKey;
        this.endTagKey = endTagKey;
        // Shot mode 3 makes the animator one-shot, so reaching 1 does not add it to the owner's
        // deleteByMarkIdAdapter list.
        if (shotMode == 3) {
            oneShot = true;
        }

        // The rate is per millisecond, since dt times 1E-6 converts nanoseconds. A delay of 500
        // gives 0.002, so 250 ms adds 0.5. A delay of 0 uses Float.MAX_VALUE, so any elapsed time
        // jumps straight to the end.
        rate = delay == 0 ? Float.MAX_VALUE : (1f / (delay));

        step();
    }

    public final void step() {
        boolean complete = false;

        if (reversing) {

            long now = System.nanoTime();
            long dt = now - lastNanos;
            lastNanos = now;
            progress -= (float) (dt * 1E-6) * rate;

            if (progress < 0) {
                progress = 0;
            }
            float p;

            p = interpolator != null ? interpolator.getInterpolation(progress) : progress;

            complete = target.interpolate(p, now, target.view, tracker);
            // When reversing, reaching 0 adds the animator to the list whether or not it is
            // one-shot.
            if (progress <= 0) {
                if (startTagKey != -1) {
                    target.view.setTag(startTagKey, System.nanoTime());
                }
                if (endTagKey != -1) {
                    target.view.setTag(endTagKey, null);
                }

                ((ArrayList) owner.deleteByMarkIdAdapter).add(this);
            }

            // The layout keeps invalidating while progress is above 0 or interpolate returns true.
            if (progress > 0 || complete) {
                ((MotionLayout) owner.database).invalidate();
            }
            return;
        }
        long now = System.nanoTime();
        long dt = now - lastNanos;
        lastNanos = now;
        progress += (float) (dt * 1E-6) * rate;

        if (progress >= 1.0) {
            progress = 1.0f;
        }
        float p = interpolator == null ? progress : (float) interpolator.getInterpolation(progress);

        complete = target.interpolate(p, now, target.view, tracker);

        if (progress >= 1.0) {
            if (startTagKey != -1) {
                target.view.setTag(startTagKey, System.nanoTime());
            }
            if (endTagKey != -1) {
                target.view.setTag(endTagKey, null);
            }

            if (!oneShot) {
                ((ArrayList) owner.deleteByMarkIdAdapter).add(this);
            }
        }
        if (progress < 1.0 || complete) {
            ((MotionLayout) owner.database).invalidate();
        }
    }

    public final void reverse() {
        reversing = true;
        if (duration != -1) {
            // The reverse rate is derived from duration rather than the delay, and a duration of
            // -1 keeps the current rate.
            this.rate = duration == 0 ? Float.MAX_VALUE : 1f / (duration);
        }
        ((MotionLayout) owner.database).invalidate();
        // lastNanos is reset so that time before reverse() is not counted in the next step.
        lastNanos = System.nanoTime();
    }
}
