package compat;

/** A kind and the values kept for it; kind 3 holds a content URI, its description and a link URI. */
public final class TaggedValues {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaggedValues(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
