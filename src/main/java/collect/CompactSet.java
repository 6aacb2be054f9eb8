package collect;

import java.util.Collections;
import java.util.Iterator;

/** An immutable set of view-model keys; EMPTY holds none. */
public final class CompactSet extends ImmutableSetBase<String> {
    public static final CompactSet EMPTY = new CompactSet();

    private CompactSet() {
    }

    @Override
    public Iterator<String> iterator() {
        return Collections.<String>emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
