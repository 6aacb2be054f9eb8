package com.bumptech.glide;

import android.content.Context;

import java.util.Locale;

/**
 * The app's own helpers the original build placed in this package: the application context
 * (set by the Application) and the duration text of the lists and players.
 */
public final class e_2 {
    public static Context c;

    private e_2() {
    }

    /** A duration in ms as mm:ss, or hh:mm:ss from one hour on. */
    public static String u(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** Date and time stamp of a default recording name, e.g. 20240131_142501. */
    public static String K() {
        return new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new java.util.Date());
    }

    /** The lifecycle scope of an owner (androidx.lifecycle's lifecycleScope, merged into this class). */
    public static kotlinx.coroutines.CoroutineScope w(androidx.lifecycle.LifecycleOwner owner) {
        return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** Room's query of a DAO (DBUtil.query, no copy, no cancellation), merged into this class. */
    public static android.database.Cursor G(o2.h0_2 db, o2.l0_2 query) {
        return androidx.room.util.DBUtil.query(db.database, query.query, false, null);
    }
}
