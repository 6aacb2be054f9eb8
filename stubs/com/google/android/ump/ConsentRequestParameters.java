// Stand-in for the User Messaging Platform consent SDK (not served by the registry).
package com.google.android.ump;

public class ConsentRequestParameters {
    final boolean underAge;
    final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(Builder b) {
        underAge = b.underAge;
        debugSettings = b.debugSettings;
    }

    public boolean isTagForUnderAgeOfConsent() { return underAge; }

    public static class Builder {
        private boolean underAge;
        private ConsentDebugSettings debugSettings;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            this.underAge = underAge;
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            this.debugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
