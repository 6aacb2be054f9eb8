// Minified kotlin.time.DurationKt helpers, as ads.promotion.ActivityTracker calls them.
package je;

public final class c_2 {
    private static final long MAX_NANOS = 4611686018426999999L;

    private c_2() {}

    /** toDuration(long, unit) */
    public static long F0(long value, ue.c_2 unit) {
        long maxInUnit = MAX_NANOS / unit.nanos;
        if (-maxInUnit <= value && value <= maxInUnit) {
            return (value * unit.nanos) << 1;
        }
        return B(value * (unit.nanos / 1000000L));
    }

    /** toDuration(int, unit) */
    public static long E0(int value, ue.c_2 unit) {
        return F0(value, unit);
    }

    /** durationOfMillis */
    public static long B(long millis) {
        return (millis << 1) | 1L;
    }
}
