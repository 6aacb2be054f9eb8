package files;

import android.app.Activity;

import com.fenvaro.soundrecorder2.model.FileInfo;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import util.LazyValue;

/**
 * File helpers under the name some callers use; each hands the work to util.FileUtils. lazyOf is
 * Kotlin's lazy() (synchronized): the value is made on first use.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String joinPath(String dir, String name) {
        return util.FileUtils.joinPath(dir, name);
    }

    /** An existing folder or an audio file the app handles. */
    public static boolean isSupported(String path) {
        return util.FileUtils.isValidFile(path);
    }

    public static FileInfo toFileInfo(File file) {
        return util.FileUtils.toFileInfo(file);
    }

    public static String copyFile(String source, String target) {
        return util.FileUtils.copyFile(source, target);
    }

    public static void runWithPermission(Activity activity, Runnable action) {
        util.FileUtils.runWithPermission(activity, action);
    }

    public static LazyValue lazyOf(Function0 initializer) {
        Lazy lazy = LazyKt.lazy(initializer);
        return new LazyValue() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
