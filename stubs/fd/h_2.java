// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.network.RequestBuilder (its resolver-context role, kind 12); only the members RequestBuilder uses.
// fd.h_2: the resolver of Java type parameters.
package fd;

public interface h_2 {
}
