// Stand-in for Play Billing's internal logger (the billing library is not served): zzk logs a
// warning; zze reads the billing result a billing intent carries.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class zzb {
    private zzb() {
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** The result in a billing intent's extras (RESPONSE_CODE, DEBUG_MESSAGE); no intent is an error (6). */
    public static BillingResult zze(Intent intent, String tag) {
        if (intent == null) {
            zzk(tag, "Got null intent!");
            return BillingResult.newBuilder().setResponseCode(6).setDebugMessage("An internal error occurred.").build();
        }
        int code = intent.getIntExtra("RESPONSE_CODE", 6);
        String message = intent.getStringExtra("DEBUG_MESSAGE");
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message == null ? "" : message).build();
    }
}
