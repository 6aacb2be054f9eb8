// Stand-in for a list type of a library's internals, as the original build renamed it: the entries kept.
package results;

import java.util.ArrayList;

public class ValidItems extends ArrayList<Object> {
}
