// Stand-in for a node queue of a UI library's tree internals, as the original build renamed it.
package nodes;

import java.util.ArrayList;

public class NodeQueue extends ArrayList<Object> {
}
