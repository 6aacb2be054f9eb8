// Stand-in for the Firebase Sessions lifecycle tracker (not served): the pause time, the
// settings, and a new session after a long background stay.
package ga;

public final class z_2 {
    public long f;
    public final ia.l_2 d = new ia.l_2();
    public int sessions;

    public void a() {
        sessions++;
    }
}
