// Minified kotlin.time.Duration, as the Firebase Sessions piece of ads.promotion.ActivityTracker
// uses it: a raw long holding nanoseconds (low bit 0) or milliseconds (low bit 1) in its upper bits.
package ue;

public final class a_2 {
    public static final int q = 0;
    public static final long INFINITE = (Long.MAX_VALUE >> 1 << 1) | 1L;

    public final long a;

    public a_2(long raw) {
        this.a = raw;
    }

    /** isInfinite */
    public static boolean d(long raw) {
        return raw == INFINITE || raw == -INFINITE;
    }

    static long toNanos(long raw) {
        return (raw & 1L) == 0 ? raw >> 1 : (raw >> 1) * 1000000L;
    }

    /** compareTo */
    public static int c(long x, long y) {
        if (d(x) || d(y)) return Long.compare(x, y);
        return Long.compare(toNanos(x), toNanos(y));
    }

    /** sum of a millisecond amount and a nanosecond amount, as a millisecond duration */
    public static long a(long millis, long nanos) {
        return ((millis + nanos / 1000000L) << 1) | 1L;
    }
}
