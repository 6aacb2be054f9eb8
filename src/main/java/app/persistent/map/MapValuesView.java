/*
 * A values view over a c_2 map. Membership goes to containsValue, e() returns the map's field b,
 * and iteration runs MapIterator with type 2 over the map's field a.
 */
package app.persistent.map;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.persistent.map.c_2;

public final class MapValuesView extends vb.a_2 {

    public final c_2 map;

    public MapValuesView(c_2 map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    @Override
    public final int e() {
        this.map.getClass();
        return this.map.b;
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(this.map.a, 2);
    }
}
