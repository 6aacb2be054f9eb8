package app.identity;

import java.util.Arrays;

/** A set of scopes compared by identity, as IdentityMultiMap keeps one per key. */
public final class ScopeSet {
    public int size;
    public Object[] values = new Object[16];

    public final boolean add(Object value) {
        if (indexOf(value) >= 0) {
            return false;
        }
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
        return true;
    }

    public final boolean remove(Object value) {
        int index = indexOf(value);
        if (index < 0) {
            return false;
        }
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        values[--size] = null;
        return true;
    }

    public final int indexOf(Object value) {
        for (int i = 0; i < size; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
