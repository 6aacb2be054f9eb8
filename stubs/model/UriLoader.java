// Stand-in for Glide's URI loader (its loader internals): loads URIs through the fetchers of its factory.
package model;

public final class UriLoader implements ModelLoader {
    public final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
