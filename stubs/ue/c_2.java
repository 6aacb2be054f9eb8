// Minified kotlin.time.DurationUnit, as the Firebase Sessions piece of ads.promotion.ActivityTracker calls it.
package ue;

public enum c_2 {
    NANOSECONDS(1L), MILLISECONDS(1000000L), SECONDS(1000000000L), MINUTES(60000000000L);

    public final long nanos;

    c_2(long nanos) {
        this.nanos = nanos;
    }
}
