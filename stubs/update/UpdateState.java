/*
 * Keeps the install-state values in public fields, unlike the update library's InstallState, which
 * exposes them through accessor methods.
 */
package update;

/**
 * Stand-in for the update library's install state as its listener registry builds it from an
 * update broadcast (SoundRecorderReceiver mode 5).
 */
public final class UpdateState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int errorCode;
    public final String packageName;

    public UpdateState(int installStatus, long bytesDownloaded, long totalBytesToDownload, int errorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.errorCode = errorCode;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "InstallState{installStatus=" + installStatus + ", bytesDownloaded=" + bytesDownloaded
                + ", totalBytesToDownload=" + totalBytesToDownload + ", installErrorCode=" + errorCode
                + ", packageName=" + packageName + "}";
    }
}
