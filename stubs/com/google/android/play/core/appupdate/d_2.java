package com.google.android.play.core.appupdate;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the update library's internal listener registry, whose broadcast receiver the
 * original build merged into SoundRecorderReceiver (mode 5): its logger and its listeners. Only
 * the members that receiver reads. Nothing in the app builds the receiver in that mode.
 */
public class d_2 {
    public com.android.billingclient.api.t_2 a = new com.android.billingclient.api.t_2("AppUpdateListenerRegistry");
    public final Set<Object> d = new HashSet<>();
}
