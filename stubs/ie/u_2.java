// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.network.RequestBuilder (its resolver-context role, kind 12); only the members RequestBuilder uses.
// ie.u_2: the storage manager the resolver components are based on.
package ie;

public interface u_2 {
}
