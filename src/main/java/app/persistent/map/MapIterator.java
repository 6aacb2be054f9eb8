/*
 * Builds a map iterator by handing the d_2 base the o_2 node plus eight MultiIterator instances
 * that all share one iteration type.
 */
package app.persistent.map;

import kotlin.jvm.internal.Intrinsics;

import app.persistent.map.d_2;
import app.persistent.map.o_2;
import app.persistent.map.p_2;

public final class MapIterator extends d_2 {
    public MapIterator(o_2 node, int i) {
        super(node, createIterators(node, i));
    }

    // 1 iterates keys, 2 iterates values, anything else iterates entries.
    private static p_2[] createIterators(o_2 node, int i) {
        Intrinsics.checkNotNullParameter(node, "node");
        int iterationType = 0;
        if (i == 1) {
            iterationType = 1;
        } else if (i == 2) {
            iterationType = 2;
        }
        // The array always has eight slots whatever the node, and each slot gets its own
        // MultiIterator of the same type.
        p_2[] iterators = new p_2[8];
        for (int j = 0; j < 8; j++) {
            iterators[j] = new MultiIterator(iterationType);
        }
        return iterators;
    }
}
