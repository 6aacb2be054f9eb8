// Stand-in: kotlin.jvm.internal.Intrinsics under the name the original build gave it (runtime.Intrinsics), with
// the members the app's Java code calls: checkNotNullParameter, and the short names m checkNotNullParameter,
// d areEqual.
package runtime;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void m(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean d(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
