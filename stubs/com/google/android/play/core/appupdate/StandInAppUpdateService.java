// Stand-in for the Play Store's in-app update service (not a library class). The served app-update client
// only talks to a Play Store app whose signature it verifies, which no build here can offer; this hands out
// the client's own FakeAppUpdateManager instead, which answers "no update" unless a test's own call says
// otherwise (setUpdateAvailable).
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class StandInAppUpdateService {

    private static FakeAppUpdateManager manager;
    private static Context owner;

    private StandInAppUpdateService() {
    }

    /** One store per application. */
    public static synchronized FakeAppUpdateManager create(Context context) {
        Context app = context.getApplicationContext();
        if (manager == null || owner != app) {
            owner = app;
            manager = new FakeAppUpdateManager(app);
        }
        return manager;
    }
}
