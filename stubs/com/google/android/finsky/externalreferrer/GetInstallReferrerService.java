// Stand-in for the Play Store's install referrer service on the device (the served client,
// com.android.installreferrer, binds to it): it answers with the referrer this install came with,
// which a test sets (null: an organic install, no referrer).
package com.google.android.finsky.externalreferrer;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class GetInstallReferrerService extends Service {
    public static String referrer;
    public static long installBeginSeconds;

    public static IBinder binder() {
        return new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", installBeginSeconds);
                details.putLong("install_begin_timestamp_seconds", installBeginSeconds);
                details.putBoolean("google_play_instant", false);
                return details;
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder();
    }
}
