// Stand-in for a graph type of a library's internals, as the original build renamed it. Called members only: none.
package graph;

public class Graph {
}
