package collect;

/** Base of the small immutable sets of view-model keys. */
public abstract class ImmutableSetBase<E> extends java.util.AbstractSet<E> {
    /** The largest set kept in the compact form. */
    public static final int sizeLimit = 1 << 30;
}
