// Stand-in for Glide's model loader (its loader internals, as the original build renamed them). Called members only.
package model;

public interface ModelLoader {
}
