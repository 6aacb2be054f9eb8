// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.network.RequestBuilder (its resolver-context role, kind 12); only the members RequestBuilder uses.
// uc.a0_2: the module descriptor the resolver components are linked to.
package uc;

public interface a0_2 {
}
