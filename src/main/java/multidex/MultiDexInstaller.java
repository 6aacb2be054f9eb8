/*
 * Decides once, when the class loads, whether the VM loads secondary dex files by itself, and can
 * copy those files out of an apk into the app's code cache.
 */
package multidex;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Secondary dex files for runtimes that load only the first one. VMs from version 2.1 on load
 * them all themselves.
 */
public final class MultiDexInstaller {
    public static final boolean vmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexInstaller() {}

    static boolean isVmMultidexCapable(String version) {
        if (version == null) return false;
        // The version is split on runs of non-digits. "2.1.0" gives 2 and 1, which counts as
        // capable; "1.6.0" gives 1, which does not. "v2.1" starts with an empty part whose parse
        // fails, so it yields false.
        String[] parts = version.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Extracts classes2.dex, classes3.dex, ... of the apk into dataDir/code_cache/secondary-dexes. */
    public static void install(Context context, File sourceApk, File dataDir) throws IOException {
        File dir = new File(dataDir, "code_cache/secondary-dexes");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (ZipFile apk = new ZipFile(sourceApk)) {
            // Counting starts at classes2.dex and stops at the first missing number: with classes2
            // and classes3 present and classes4 absent, a classes5 would not be copied.
            for (int i = 2; ; i++) {
                ZipEntry entry = apk.getEntry("classes" + i + ".dex");
                if (entry == null) break;
                // FileOutputStream truncates the target, so each copy overwrites a file of the
                // same name left by an earlier install.
                try (InputStream in = apk.getInputStream(entry);
                     FileOutputStream out = new FileOutputStream(new File(dir, "classes" + i + ".dex"))) {
                    byte[] buf = new byte[16384];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        }
    }
}
