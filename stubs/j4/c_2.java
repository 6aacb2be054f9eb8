// Stand-in: a minified internal (not in this build) that the original build merged into app.network.RequestBuilder:
// the base object of its kind-2 role, which holds it next to four Dagger providers (u3.a_2).
package j4;

public interface c_2 {
}
