package androidx.cardview.widget;

/**
 * The app's own holder the original build placed in this package: an object and the kind of job it
 * serves (27: the analytics connector of a crash report listener; 22's DispatchTask: the duration
 * loader of the recycle-bin player).
 */
public final class b_2 {
    public final Object b;
    public final int kind;

    public b_2(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }
}
