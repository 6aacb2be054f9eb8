/*
 * Immutable name and value pair; only name is passed to Intrinsics.m, and value is stored as
 * given.
 */
package work.progress;

import runtime.Intrinsics;

public final class NamedPair {
    public final String name;
    public final String value;

    public NamedPair(String name, String value) {
        Intrinsics.m(name, "name");
        this.name = name;
        this.value = value;
    }
}
