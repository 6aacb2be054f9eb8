// Stand-in for BRV (com.github.liangjingkanji:BRV, a RecyclerView binding-adapter library, not served), under the
// minified name z6.e_2: the item layout registered for one model type.
package z6;

public final class e_2 {
    public final int layout;
    /** 0 for an interface type, 1 for a class. */
    public final int kind;

    public e_2(int layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }
}
