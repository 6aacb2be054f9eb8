// Stand-in for a minified internal that the original build placed in Play Billing's package (Play Billing is not
// served by the registry): the session limits of a report settings record (policy.ExpiringPolicy).
package com.android.billingclient.api;

public final class k_2 {
    public final int maxCustomExceptionEvents;

    public k_2(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
