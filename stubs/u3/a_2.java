// Stand-in: Dagger's Provider (javax.inject.Provider) under the minified name the original build gave it (u3.a_2),
// as app.network.RequestBuilder (kind 2) takes four of them.
package u3;

public interface a_2<T> {
    T get();
}
