// Stand-in for a fixed-size object pool: keeps up to its capacity of released objects for reuse.
package pools;

public final class ObjectPool {
    public final Object[] items;
    public int count;

    public ObjectPool(int capacity, int unused) {
        items = new Object[capacity];
    }

    public Object acquire() {
        if (count == 0) {
            return null;
        }
        Object item = items[--count];
        items[count] = null;
        return item;
    }

    public boolean release(Object item) {
        if (count == items.length) {
            return false;
        }
        items[count++] = item;
        return true;
    }
}
