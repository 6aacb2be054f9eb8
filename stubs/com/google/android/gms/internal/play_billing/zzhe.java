// Stand-in for Play Billing's internal log event type (the billing library is not served); only
// the type is used.
package com.google.android.gms.internal.play_billing;

public final class zzhe {
}
