// Stand-in for an entry of an object pool (the layout solver's pooled rows).
package pools;

public final class PoolEntry {
    public Object value;
}
