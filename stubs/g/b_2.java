// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.network.RequestBuilder (its resolver-context role, kind 12); only the members RequestBuilder uses.
// g.b_2: the lazy Java resolver context: a = the components holder, b = the type parameter resolver,
// c = the qualifier state, d = the type resolver.
package g;

public final class b_2 {
    public Object a;
    public fd.h_2 b;
    public androidx.preference.q_2 c;
    public je.e1_2 d;
}
