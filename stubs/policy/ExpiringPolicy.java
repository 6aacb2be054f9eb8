// Stand-in for Firebase Crashlytics' settings record (Crashlytics is not served), as the original build renamed it.
package policy;

import config.FileDiffCallback;

/**
 * Report settings that hold until expiresAt (ms since the epoch): the session limits, the
 * collection flags, and the on-demand upload rate with its back-off (base and step in seconds).
 */
public final class ExpiringPolicy {
    public final long expiresAt;
    public final com.android.billingclient.api.k_2 session;
    public final FileDiffCallback flags;
    public final double uploadRatePerMinute;
    public final double backoffBase;
    public final int backoffStepSeconds;

    public ExpiringPolicy(long expiresAt, com.android.billingclient.api.k_2 session, FileDiffCallback flags,
                          double uploadRatePerMinute, double backoffBase, int backoffStepSeconds) {
        this.expiresAt = expiresAt;
        this.session = session;
        this.flags = flags;
        this.uploadRatePerMinute = uploadRatePerMinute;
        this.backoffBase = backoffBase;
        this.backoffStepSeconds = backoffStepSeconds;
    }
}
