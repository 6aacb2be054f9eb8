// Stand-in: androidx.core.content.ContextCompat under the minified name the original build gave it; only getColor.
package c1;

public final class h_2 {
    private h_2() {
    }

    public static int getColor(android.content.Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
