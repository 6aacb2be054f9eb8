package com.airbnb.lottie;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's own settings holder the original build placed in this package: c(context) makes sure
 * b, the app's preferences (e.g. isSpeakerOpen of the players), is open.
 */
public final class c_2 {
    public static c_2 instance;
    public static SharedPreferences b;

    private c_2() {
    }

    public static c_2 c(Context context) {
        if (instance == null) {
            instance = new c_2();
            b = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        return instance;
    }
}
