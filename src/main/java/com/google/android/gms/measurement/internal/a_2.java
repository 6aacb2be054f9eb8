package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * The app's own string helpers the original build placed in this package.
 */
public final class a_2 {
    private a_2() {
    }

    /** The text without its last n characters (all of it gone when n is larger). */
    public static String i(String text, int n, int unused) {
        int end = text.length() - n;
        return end <= 0 ? "" : text.substring(0, end);
    }

    public static String k(String first, String second) {
        return first + second;
    }

    public static String l(String first, String second, String third) {
        return first + second + third;
    }

    /** A bundle holding one string. */
    public static Bundle g(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
