// Stand-in for the User Messaging Platform consent SDK (not served by the registry).
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
        int DEBUG_GEOGRAPHY_EEA = 1;
        int DEBUG_GEOGRAPHY_NOT_EEA = 2;
    }

    final int geography;

    ConsentDebugSettings(int geography) {
        this.geography = geography;
    }

    public static class Builder {
        private int geography;

        public Builder(Context context) {}

        public Builder setDebugGeography(int geography) {
            this.geography = geography;
            return this;
        }

        /**
         * Ignores the id; the library applies debug geography only on devices added here.
         */
        public Builder addTestDeviceHashedId(String id) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(geography);
        }
    }
}
