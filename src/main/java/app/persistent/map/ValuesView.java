/*
 * A values collection over one of two sources, chosen by the constructor: kind 0 holds an e_2 and
 * kind 1 holds a wb.f_2. Membership and clear go straight to the source, and each kind builds its
 * own iterator type. Adding a single element is refused for every kind. For kind 1, remove,
 * removeAll and retainAll first call the backing's e() before doing any work.
 */
package app.persistent.map;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.persistent.map.e_2;
import app.persistent.map.i_2;

public final class ValuesView
        extends vb.g_2 {

    public final Object source;

    public final int kind;

    public ValuesView(e_2 source) {
        Intrinsics.checkNotNullParameter(source, "builder");
        this.kind = 0;
        this.source = source;
    }

    public ValuesView(wb.f_2 source) {
        Intrinsics.checkNotNullParameter(source, "backing");
        this.kind = 1;
        this.source = source;
    }

    @Override
    public final boolean add(Object element) {
        switch (kind) {
            case 1: throw new UnsupportedOperationException();
            case 0: throw new UnsupportedOperationException();
            default: throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Kind 1 throws after the null check even when the collection is empty; kind 0 falls back
        // to the inherited addAll.
        switch (kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(collection, "elements");
                throw new UnsupportedOperationException();
            }
            default: return super.addAll(collection);
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 1: {
                ((wb.f_2) source).clear();
                break;
            }
            case 0: {
                ((e_2) source).clear();
                break;
            }
            default: ((wb.f_2) source).clear();
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (kind) {
            case 1: return ((wb.f_2) source).containsValue(element);
            case 0: return ((e_2) source).containsValue(element);
            default: return ((wb.f_2) source).containsValue(element);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 1: return ((wb.f_2) source).isEmpty();
            default: return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 1: {
                // Kind 1 iterates with wb.d_2 of type 2 over the backing, while kind 0 uses i_2 of
                // type 1 over the builder.
                wb.f_2 backing = (wb.f_2) source;
                backing.getClass();
                return new wb.d_2(backing, 2);
            }
            case 0: return new i_2(1, (e_2) source);
            default: {
                wb.f_2 backing = (wb.f_2) source;
                backing.getClass();
                return new wb.d_2(backing, 2);
            }
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (kind) {
            case 1: {
                wb.f_2 backing = (wb.f_2) source;
                backing.e();
                // A negative index from k returns false without calling n. Otherwise n receives
                // that index and true is returned.
                int index = backing.k(element);
                if (index < 0) {
                    return false;
                }
                backing.n(index);
                return true;
            }
            default: return super.remove(element);
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (kind) {
            case 1: {
                // The backing's e() runs before the inherited bulk removal takes over, and
                // retainAll follows the same order.
                Intrinsics.checkNotNullParameter(collection, "elements");
                ((wb.f_2) source).e();
                return super.removeAll(collection);
            }
            default: return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(collection, "elements");
                ((wb.f_2) source).e();
                return super.retainAll(collection);
            }
            default: return super.retainAll(collection);
        }
    }
}
