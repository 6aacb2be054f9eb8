// Minified kotlin.ranges coerceIn, as ads.promotion.ActivityTracker calls it; and CoroutineContext.plus, as search.flow does.
package vg;

public final class b_2 {
    private b_2() {}

    public static long g(long v, long min, long max) {
        return v < min ? min : Math.min(v, max);
    }

    /** context + other */
    public static kotlin.coroutines.CoroutineContext s(kotlin.coroutines.CoroutineContext context, kotlin.coroutines.CoroutineContext other) {
        return context.plus(other);
    }
}
