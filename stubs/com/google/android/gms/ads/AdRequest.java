// Stand-in for Google Mobile Ads (not served by the registry): a request carries its extras only.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Builder b) {
        networkExtras = new HashMap<>(b.extras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return networkExtras.get(adapter);
    }

    public static class Builder {
        final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            extras.put(adapter, bundle);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
