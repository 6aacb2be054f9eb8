// Stand-in for the User Messaging Platform consent SDK (not served by the registry).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
