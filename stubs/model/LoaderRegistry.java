// Stand-in for Glide's registry of model loaders (its loader internals): the loader for a model and data class.
package model;

public interface LoaderRegistry {
    ModelLoader build(Class modelClass, Class dataClass);
}
