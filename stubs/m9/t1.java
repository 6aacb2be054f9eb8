// Stand-in: a piece of the Firebase Crashlytics report model (not in this build) under the minified name the original
// build gave it (m9.t1): its ImmutableList, a list that can't be changed (here the frames of an exception).
package m9;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class t1 extends AbstractList {
    private final List items;

    public t1(List items) {
        this.items = new ArrayList(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
