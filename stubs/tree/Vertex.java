// Stand-in for a node type of a UI library's tree internals, as the original build renamed it. Called members
// only: none.
package tree;

public class Vertex {
}
