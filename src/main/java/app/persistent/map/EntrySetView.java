/*
 * Presents a c_2 map as a set view whose role depends on kind. Kind 0 acts as an entry set: it
 * checks membership by key lookup plus value equality and iterates entries. Any other kind acts as
 * a key set, using containsKey and iterating keys. Both kinds return the map's field b from e()
 * and build their iterator from the map's field a.
 */
package app.persistent.map;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.persistent.map.c_2;

public final class EntrySetView extends vb.k_2
{
    public final c_2 map;
    public final int kind;

    /**
     * Both fields are assigned before the null check, so a null map still throws from
     * checkNotNullParameter.
     */
    public EntrySetView(c_2 map, int i) {
        this.kind = i;
        this.map = map;
        Intrinsics.checkNotNullParameter(map, "map");
    }

    @Override
    public final boolean contains(Object value) {
        switch (kind) {
            default:
                return map.containsKey(value);
            case 0:
                boolean entryDeeplyEqual = false;
                // An argument that is not a Map.Entry returns false for kind 0. For example, with
                // "a" mapped to 1, the entry ("a", 1) returns true, ("a", 2) returns false, and
                // the bare string "a" returns false.
                if (value instanceof Map.Entry) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
                    Intrinsics.checkNotNullParameter(entry, "element");
                    Object valueIndexed = map.get(entry.getKey());
                    Boolean valueMatches = valueIndexed != null ? Intrinsics.areEqual(valueIndexed, entry.getValue()) : null;
                    // A missing mapping only matches a null value stored under that key.
                    if (valueMatches == null) {
                        return entry.getValue() == null && map.containsKey(entry.getKey());
                    }
                    entryDeeplyEqual = valueMatches;
                }
                return entryDeeplyEqual;
        }
    }

    @Override
    public final int e() {
        switch (kind) {
            default:
                map.getClass();
                return map.b;
            case 0:
                map.getClass();
                return map.b;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            default:
                // Type 1 makes MapIterator yield keys, and type 0 makes it yield entries.
                return new MapIterator(map.a, 1);
            case 0:
                return new MapIterator(map.a, 0);
        }
    }
}
