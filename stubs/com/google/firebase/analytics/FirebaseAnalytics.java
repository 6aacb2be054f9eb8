// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry does not serve:
// called members only. Events are kept in memory (newest last) instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The events logged so far, oldest first ("name Bundle[...]"). */
    public List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(name + (params == null ? "" : " " + params));
        }
    }
}
