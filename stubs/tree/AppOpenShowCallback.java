// Stand-in for a tree node of a UI library's internals, as the original build renamed it: the vertex its owner
// holds (if any), its children, and the queue of its direct children.
package tree;

import java.util.ArrayList;
import java.util.List;

public class AppOpenShowCallback {
    public final State state = new State();
    public final Children children = new Children();
    public final Queue childQueue = new Queue();

    public Children children() {
        return children;
    }

    public Queue childQueue() {
        return childQueue;
    }

    public static class State {
        public Owner owner;
    }

    public interface Owner {
        Vertex vertex();
    }

    public static class Children {
        public final List<Object> queue = new ArrayList<>();

        public Object get(int index) {
            return queue.get(index);
        }
    }

    public static class Queue {
        public Object[] items = new Object[0];
        public int size;
    }
}
