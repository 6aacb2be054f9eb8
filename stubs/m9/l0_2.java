// Stand-in: a piece of the Firebase Crashlytics report model (not in this build) under the minified name the original
// build gave it (m9.l0_2): the built Exception of an event (a = type, b = reason, c = frames, d = the cause, e = overflow
// count; reason and cause may be null).
package m9;

public final class l0_2 extends g1_2 {
    public final String a;
    public final String b;
    public final t1 c;
    public final g1_2 d;
    public final int e;

    public l0_2(String a, String b, t1 c, g1_2 d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
