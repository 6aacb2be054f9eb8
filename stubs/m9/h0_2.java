// Stand-in: a piece of the Firebase Crashlytics report model (not in this build) under the minified name the original
// build gave it (m9.h0_2): the built CrashlyticsReport.Session.Event (a = timestamp, b = type, c = app, d = device, e = log,
// which may be null).
package m9;

public final class h0_2 {
    public final long a;
    public final String b;
    public final l1_2 c;
    public final m1_2 d;
    public final n1_2 e;

    public h0_2(long a, String b, l1_2 c, m1_2 d, n1_2 e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
