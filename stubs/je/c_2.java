// Minified kotlin.time.DurationKt helpers, as ads.promotion.ActivityTracker calls them; and minified kotlinx.coroutines
// builders (launch, CoroutineScope, withContext) as search.flow calls them.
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

    /** launch(scope, context, start, block) with the defaults of the bits set in mask (1 context, 2 start). */
    public static kotlinx.coroutines.Job b0(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, int start,
                                            kotlin.jvm.functions.Function2 block, int mask) {
        kotlin.coroutines.CoroutineContext ctx = (mask & 1) != 0 || context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context;
        kotlinx.coroutines.CoroutineStart how = (mask & 2) != 0 ? kotlinx.coroutines.CoroutineStart.DEFAULT : kotlinx.coroutines.CoroutineStart.values()[start];
        return kotlinx.coroutines.BuildersKt.launch(scope, ctx, how, block);
    }

    /** CoroutineScope(context) */
    public static kotlinx.coroutines.CoroutineScope d(kotlin.coroutines.CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    /** withContext(context, block), as a suspend call with its continuation first. */
    public static Object J0(kotlin.coroutines.Continuation continuation, kotlin.coroutines.CoroutineContext context,
                            kotlin.jvm.functions.Function2 block) {
        return kotlinx.coroutines.BuildersKt.withContext(context, block, continuation);
    }

}
