// Stand-in for Firebase Sessions settings (not served): a local and a remote session timeout,
// neither set here, so the 30-minute default applies.
package ia;

public final class l_2 {
    public final Source a = new Source();
    public final Source b = new Source();

    public static final class Source {
        public ue.a_2 timeout;

        public ue.a_2 b() {
            return timeout;
        }
    }
}
