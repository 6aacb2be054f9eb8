// Stand-in: a piece of the Firebase Crashlytics report model (not in this build) under the minified name the original
// build gave it (m9.o0_2): the built stack Frame of an exception (a = pc, b = symbol, c = file, which may be null,
// d = offset, e = importance).
package m9;

public final class o0_2 {
    public final long a;
    public final String b;
    public final String c;
    public final long d;
    public final int e;

    public o0_2(long a, String b, String c, long d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
