// Minified kotlin.ranges coerceIn, as ads.promotion.ActivityTracker calls it.
package vg;

public final class b_2 {
    private b_2() {}

    public static long g(long v, long min, long max) {
        return v < min ? min : Math.min(v, max);
    }
}
