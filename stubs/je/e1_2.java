// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.network.RequestBuilder (its resolver-context role, kind 12); only the members RequestBuilder uses.
// je.e1_2: the Java type resolver, made over the context's qualifier state.
package je;

public final class e1_2 {
    public final androidx.preference.q_2 state;

    public e1_2(androidx.preference.q_2 state) {
        this.state = state;
    }
}
