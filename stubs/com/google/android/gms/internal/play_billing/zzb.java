// Stand-in for Play Billing's internal logger (the billing library is not served): zzk logs a
// warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }
}
