// Stand-in: kotlin.jvm.internal.Intrinsics under the name the original build gave it (r8.Intrinsics), with the
// short names the app's Java code calls: m checkNotNullParameter, l checkNotNullExpressionValue, i checkNotNull.
package r8;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void m(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void l(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void i(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
