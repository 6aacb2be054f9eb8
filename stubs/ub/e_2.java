// Stand-in: kotlin.Lazy under the minified name the original build gave it (ub.e_2), as
// app.network.RequestBuilder (kind 12) takes its delegate for default type qualifiers.
package ub;

public interface e_2<T> extends kotlin.Lazy<T> {
}
