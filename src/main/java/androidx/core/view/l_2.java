package androidx.core.view;

import listener.RecordDetailsListener;

/**
 * The app's own listener class the original build placed in this package; a is its kind
 * (11: the details dialog opened from the main list).
 */
public final class l_2 implements RecordDetailsListener {
    public final int a;

    public l_2(int a) {
        this.a = a;
    }
}
