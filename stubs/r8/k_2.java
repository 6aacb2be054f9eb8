// Stand-in: kotlin.jvm.internal.Intrinsics under the minified name the original build gave it (r8.k_2), with the
// short names the app's Java code calls: m checkNotNullParameter, l checkNotNullExpressionValue, i checkNotNull,
// d areEqual, l0 ResultKt.throwOnFailure.
package r8;

import kotlin.jvm.internal.Intrinsics;

public final class k_2 {
    private k_2() {
    }

    public static void m(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void l(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Rethrows the failure a coroutine was resumed with (kotlin.ResultKt.throwOnFailure). */
    public static void l0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
