// Stand-in for Firebase Crashlytics' feature flags of its settings (Crashlytics is not served), as the original
// build renamed them.
package config;

/** Which reports are collected: crash reports, ANRs, build ids. */
public final class FileDiffCallback {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public FileDiffCallback(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
