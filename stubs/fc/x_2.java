// Stand-in: kotlin.jvm.internal.Reflection under the minified name the original build gave it; only the call the
// backup list setup makes (the KClass of a Java class).
package fc;

public final class x_2 {
    private x_2() {
    }

    public static kotlin.reflect.KClass<?> a(Class<?> type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }
}
