// Stand-in for the User Messaging Platform consent SDK (not served by the registry). It answers
// as the service does, without network: consent is required where the device (or the debug
// geography of the request) is in the EEA, the UK or Switzerland, and not required elsewhere.
// The consent form, where required, is answered at once with the user's consent (a test may set
// formConsents = false for a refusal, or formError for a form that fails to load). As the service
// does, the form completes whatever the user chooses: a refusal too leaves consent obtained, with
// ads not personalised ("refused" is kept).
// The status is kept in the prefs file "ump_stand_in".
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class UserMessagingPlatform {
    static final List<String> CONSENT_REGIONS = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
            "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES",
            "SE", "IS", "LI", "NO", "GB", "CH");
    public static boolean formConsents = true;
    /** Set by a test: the form fails to load, consent stays as it was and the listener gets this error. */
    public static FormError formError;
    /** How many times a consent form was shown. */
    public static int formsShown;

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return new Info(context.getApplicationContext().getSharedPreferences("ump_stand_in", 0));
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Info info = (Info) getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (formError != null) {
                listener.onConsentFormDismissed(formError);
                return;
            }
            if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                formsShown++;
                info.prefs.edit().putInt("status", ConsentInformation.ConsentStatus.OBTAINED)
                        .putBoolean("refused", !formConsents).apply();
            }
            listener.onConsentFormDismissed(null);
        });
    }

    static final class Info implements ConsentInformation {
        final SharedPreferences prefs;

        Info(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
            int geography = params.debugSettings != null ? params.debugSettings.geography : 0;
            boolean inRegion = geography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
                    || (geography == 0 && CONSENT_REGIONS.contains(Locale.getDefault().getCountry().toUpperCase(Locale.ROOT)));
            int status = getConsentStatus();
            if (!inRegion) {
                status = ConsentStatus.NOT_REQUIRED;
            } else if (status != ConsentStatus.OBTAINED) {
                status = ConsentStatus.REQUIRED;
            }
            prefs.edit().putInt("status", status).apply();
            new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
        }

        @Override
        public int getConsentStatus() {
            return prefs.getInt("status", ConsentStatus.UNKNOWN);
        }

        @Override
        public boolean canRequestAds() {
            int s = getConsentStatus();
            return s == ConsentStatus.OBTAINED || s == ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return true;
        }

        @Override
        public void reset() {
            prefs.edit().clear().apply();
        }
    }
}
