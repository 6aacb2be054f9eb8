package p7;

import android.content.Context;

/** Screen width for the dialogs that size themselves from it. */
public final class FileUtils {
    private FileUtils() {
    }

    public static int getScreenWidth(Context context) {
        return utils.FileUtils.getScreenWidth(context);
    }
}
