/*
 * Reads the install referrer once the referrer service connects and lowercases it. If the result
 * is non-empty, it records whether it mentions facebook or instagram, marks the referrer as
 * loaded, and logs an InstallReferrer Firebase event. The isReferrerByMeta flag set here gates
 * Meta logging in RevenueTrackingJob.
 */
package app.ads.revenue;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient referrerClient;

    public InstallReferrerListener(InstallReferrerClient installReferrerClientImpl) {
        this.referrerClient = installReferrerClientImpl;
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerServiceDisconnected() {
        this.referrerClient.endConnection();
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerSetupFinished(int responseCode) {
        String string;
        InstallReferrerClient installReferrerClient = this.referrerClient;
        // 0 is InstallReferrerResponse.OK; any other code goes straight to ending the connection.
        if (responseCode == 0) {
            try {
                string = installReferrerClient.getInstallReferrer().getInstallReferrer();
            } catch (RemoteException unused) {
                string = null;
            }
            if (string != null) {
                string = string.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(string, "toLowerCase(...)");
            }
            if (string != null && string.length() != 0) {
                Context context = AdsConfig.appContext;

                // The match is case-sensitive, which works only because the string was already
                // lowercased.
                boolean isMeta = StringsKt.contains(string, "facebook", false) || StringsKt.contains(string, "instagram", false);

                AdsConfig.getPrefs().edit().putBoolean("isReferrerByMeta", isMeta).apply();
                AdsConfig.getPrefs().edit().putBoolean("isLoadInstallReferrer", true).apply();
                Bundle bundle = new Bundle();
                bundle.putString("InstallReferrer", string);
                Context context2 = AdsConfig.appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context2).logEvent("InstallReferrer", bundle);
            }
        }
        // Reached for any response code once the referrer handling finishes without throwing.
        installReferrerClient.endConnection();
    }
}
