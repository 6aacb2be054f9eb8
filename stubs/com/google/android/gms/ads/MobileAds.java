// Stand-in for Google Mobile Ads (not served by the registry). No network: initialising marks the
// SDK ready, and every ad request "fills" with a plain placeholder (see AdView, InterstitialAd,
// AppOpenAd, AdLoader). Each shown ad reports one paid event of impressionValueMicros (USD),
// which a test may set; it starts at 0.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MobileAds {
    public static boolean initialized;
    public static boolean appMuted;
    public static long impressionValueMicros;
    public static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    /** Ad unit ids of every request made, in order (the stand-in takes whatever id it is handed). */
    public static final List<String> requests = new ArrayList<>();

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void initialize(Context context, Object listener) {
        initialized = true;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static AdValue nextValue() {
        return new AdValue(3, "USD", impressionValueMicros);
    }
}
