// Stand-in for ReLinker's pair of an open APK and a library entry in it (ReLinker is not in the build), as the
// original build renamed it.
package work.progress;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** An entry found in an APK together with the still open APK it was found in. */
public final class ApkZipEntry {
    public final ZipFile zipFile;
    public final ZipEntry zipEntry;

    public ApkZipEntry(ZipFile zipFile, ZipEntry zipEntry) {
        this.zipFile = zipFile;
        this.zipEntry = zipEntry;
    }
}
