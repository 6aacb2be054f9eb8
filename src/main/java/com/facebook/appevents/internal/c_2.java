package com.facebook.appevents.internal;

/**
 * The app's own callback class the original build placed in this package; kind picks the role
 * (5: the schedule callback of a billing log event, which needs nothing done).
 */
public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
