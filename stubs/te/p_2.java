// Stand-in: kotlin.text.StringsKt under the minified name the original build gave it; only contains (M0).
package te;

public final class p_2 {
    private p_2() {
    }

    public static boolean M0(CharSequence text, CharSequence part) {
        return kotlin.text.StringsKt.contains(text, part, false);
    }
}
