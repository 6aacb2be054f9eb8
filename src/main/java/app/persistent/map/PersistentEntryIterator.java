/*
 * Reads key and value slots two at a time from the inherited array a. Each pair is wrapped in a
 * b_2 together with the parent h_2 iterator.
 */
package app.persistent.map;

import kotlin.jvm.internal.Intrinsics;

import app.persistent.map.b_2;
import app.persistent.map.h_2;
import app.persistent.map.p_2;

public final class PersistentEntryIterator extends p_2 {
    public final h_2 parentIterator;

    public PersistentEntryIterator(h_2 parentIterator) {
        Intrinsics.checkNotNullParameter(parentIterator, "parentIterator");
        this.parentIterator = parentIterator;
    }

    @Override
    public final Object next() {
        int index = this.c;
        this.c += 2;

        final Object key = this.a[index];
        final Object value = this.a[index + 1];

        // Every entry produced keeps a reference to the same parentIterator.
        return new b_2(parentIterator, key, value);
    }
}
