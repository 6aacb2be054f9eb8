package com.android.billingclient.api;

import android.util.Log;

/**
 * Stand-in for a library's internal debug logger (minified name), as SoundRecorderReceiver's
 * update-listener role uses it: format-style debug lines under one tag.
 */
public class t_2 {
    public final String tag;

    public t_2(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }
}
