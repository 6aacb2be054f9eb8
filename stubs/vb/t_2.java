// Minified kotlin.collections joinToString, as search.flow.ConstraintsController calls it (no limit): the arguments
// whose bit is set in mask take their defaults (1 separator ", ", 2 prefix "", 4 postfix "").
package vb;

public final class t_2 {
    private t_2() {}

    public static String k1(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                            kotlin.jvm.functions.Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                -1, "...", transform);
    }
}
