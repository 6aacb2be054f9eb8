// Minified kotlin.time.DurationJvm flag holder, as ads.promotion.ActivityTracker reads it.
package ue;

public final class b_2 {
    public static final int a = 0;
}
