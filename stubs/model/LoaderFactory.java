// Stand-in for Glide's model loader factory (its loader internals): builds a loader from the registry.
package model;

public interface LoaderFactory {
    ModelLoader build(LoaderRegistry registry);
}
