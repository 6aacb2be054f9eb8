package work.progress;

import java.util.HashSet;
import java.util.Set;

/** A unit of background work as the constraint rules see it: its id and the kinds of constraint it asks for. */
public final class ItemBinder {
    public final String id;
    public final Set<Integer> constraints = new HashSet<>();

    public ItemBinder(String id) {
        this.id = id;
    }
}
