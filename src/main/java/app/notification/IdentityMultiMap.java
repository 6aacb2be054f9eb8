/*
 * Keeps a set of scopes for each key object, with keys compared by identity. Keys and their
 * ScopeSet buckets sit in two parallel slot arrays, and the first size entries of order list the
 * occupied slots. indexOf binary-searches order and returns a position in it, or -(insertion point
 * + 1). add and remove use that result to shift entries of order, so keys and buckets never move
 * between slots. Entries of order from position size onward name the free slots.
 */
package app.notification;

import app.identity.ScopeSet;
import app.lambda.ObservedScope;

import kotlin.collections.ArraysKt;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Maps keys, compared by identity, to sets of scopes. The keys are kept sorted by
 * identity hash code through the order array, which indexes into keys and buckets.
 */
public final class IdentityMultiMap {
    /**
     * Count of live keys, which is also the position in order where the next free slot number is
     * stored.
     */
    public int size;
    public Serializable order;
    public Serializable keys;
    public Object buckets;

    /**
     * Capacity starts at 50, with order filled as 0..49 so that the first adds take slots 0, 1, 2
     * in turn.
     */
    public IdentityMultiMap() {
        int[] order = new int[50];
        for (int i = 0; i < 50; i++) {
            order[i] = i;
        }
        this.order = order;
        this.keys = new Object[50];
        this.buckets = new ScopeSet[50];
    }

    public final void add(Object value, Object scope) {
        int index;
        ScopeSet bucket;
        // With no keys the search is skipped, and index -1 makes insertAt 0.
        if (this.size > 0) {
            index = indexOf(value);
            if (index >= 0) {
                bucket = bucketAt(index);
                bucket.add(scope);
                return;
            }
        } else {
            index = -1;
        }
        // indexOf returns -(insertion point + 1) for a missing key
        int insertAt = -(index + 1);
        int count = this.size;
        int[] order = (int[]) this.order;
        if (count < order.length) {
            // Takes the first free slot. After a removal this can be a lower slot whose key was
            // cleared; remove leaves that slot's empty ScopeSet in place, so it is reused here
            // instead of allocated.
            int slot = order[count];
            ((Object[]) this.keys)[slot] = value;
            ScopeSet[] buckets = (ScopeSet[]) this.buckets;
            bucket = buckets[slot];
            if (bucket == null) {
                bucket = new ScopeSet();
                buckets[slot] = bucket;
            }
            // Moves order[insertAt..count) one place right so the new slot can sit at its sorted
            // position, e.g. count 3 and insertAt 1 moves positions 1..2 to 2..3.
            if (insertAt < count) {
                ArraysKt.copyInto(order, order, insertAt + 1, insertAt, count);
            }
            ((int[]) this.order)[insertAt] = slot;
            this.size++;
        } else {
            // Only reached when every slot is taken (count equals capacity), so the new slot
            // number is count itself and is the first index past the old arrays.
            int newSize = order.length * 2;
            ScopeSet[] buckets = Arrays.copyOf((ScopeSet[]) this.buckets, newSize);
            this.buckets = buckets;
            bucket = buckets[count] = new ScopeSet();
            Object[] keys = Arrays.copyOf((Object[]) this.keys, newSize);
            this.keys = keys;
            keys[count] = value;
            int[] newOrder = new int[newSize];
            // Positions 0..size will hold the old entries plus the new one, so free slot numbers
            // start at size + 1; growing from 50 to 100 gives newOrder[51..99] = 51..99.
            for (int i = this.size + 1; i < newSize; i++) {
                newOrder[i] = i;
            }
            int currentSize = this.size;
            // Builds the new order around the insertion point: with insertAt 10 and size 50, old
            // positions 10..49 go to 11..50, position 10 gets slot 50, and positions 0..9 are
            // copied unchanged.
            if (insertAt < currentSize) {
                ArraysKt.copyInto((int[]) this.order, newOrder, insertAt + 1, insertAt, currentSize);
            }
            newOrder[insertAt] = count;
            if (insertAt > 0) {
                ArraysKt.copyInto((int[]) this.order, newOrder, 0, 0, insertAt);
            }
            this.order = newOrder;
            this.size++;
        }
        bucket.add(scope);
    }

    /**
     * Returns a position in order, not a slot. Only the first size entries are searched, and each
     * must name a slot holding a non-null key.
     */
    public final int indexOf(Object value) {
        int valueIdentity = System.identityHashCode(value);
        int high = this.size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            Object midValue = ((Object[]) keys)[((int[]) order)[mid]];
            Objects.requireNonNull(midValue);
            int comparison = System.identityHashCode(midValue) - valueIdentity;
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison > 0) {
                high = mid - 1;
                continue;
            }
            if (value == midValue) {
                return mid;
            }
            // Equal hash codes: scan the neighbours on both sides for the same instance
            for (int i = mid - 1; i >= 0; i--) {
                Object other = ((Object[]) keys)[((int[]) order)[i]];
                Objects.requireNonNull(other);
                if (other == value) {
                    return i;
                }
                if (System.identityHashCode(other) != valueIdentity) {
                    break;
                }
            }
            int count = this.size;
            for (int i = mid + 1; i < count; i++) {
                Object other = ((Object[]) keys)[((int[]) order)[i]];
                Objects.requireNonNull(other);
                if (other == value) {
                    return i;
                }
                if (System.identityHashCode(other) != valueIdentity) {
                    // Hash codes match but no entry is the same instance, so the insertion point
                    // is just past the run of equal hashes.
                    return -(i + 1);
                }
            }
            return -(this.size + 1);
        }
        // Not found: low is the insertion point. For key hashes 3, 7, 9 and a search hash of 8,
        // mid 1 sets low to 2, mid 2 sets high to 1, and the result is -3, which add turns back
        // into insertAt 2.
        return -(low + 1);
    }

    /**
     * Returns the result of the bucket removal. When the bucket becomes empty, the key is dropped
     * and its slot is freed.
     */
    public final boolean remove(Object value, ObservedScope scope) {
        int index = indexOf(value);
        if (index >= 0) {
            int slot = ((int[]) this.order)[index];
            ScopeSet bucket = ((ScopeSet[]) buckets)[slot];
            if (bucket == null) {
                return false;
            }
            boolean removed = bucket.remove(scope);
            if (bucket.size == 0) {
                // Closes the gap by moving later positions one place left.
                int next = index + 1;
                int count = this.size;
                if (next < count) {
                    int[] order = (int[]) this.order;
                    ArraysKt.copyInto(order, order, index, next, count);
                }
                int[] order = (int[]) this.order;
                int currentSize = this.size;
                // Puts the freed slot at the first free position, so the next add takes it. The
                // bucket object is kept for reuse, and only the key is nulled.
                order[currentSize - 1] = slot;
                ((Object[]) keys)[slot] = null;
                this.size = currentSize - 1;
            }
            return removed;
        }
        return false;
    }

    /**
     * index must be a position returned by indexOf, valid only until the next add or remove shifts
     * order.
     */
    public final ScopeSet bucketAt(int index) {
        ScopeSet bucket = ((ScopeSet[]) buckets)[((int[]) order)[index]];
        Objects.requireNonNull(bucket);
        return bucket;
    }
}
