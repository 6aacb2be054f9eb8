package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Screen, click and permission helpers shared by the list, the dialogs and the launch screens.
 */
public final class FileUtils {
    public static final String[] RECORD_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static long lastClickTime;

    private FileUtils() {
    }

    /**
     * True when the previous call came less than interval ms ago (that tap is then ignored). A
     * clock that reads less than the stored time (it was reset) counts as a new start.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClickTime;
        if (lastClickTime != 0 && since >= 0 && since < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Runs an action that starts another screen from the activity. */
    public static void runAction(Activity activity, Runnable action) {
        if (activity != null && !activity.isFinishing()) {
            action.run();
        }
    }

    /** Same as runAction: the action opens a screen from the given activity. */
    public static void runWithActivity(Activity activity, Runnable action) {
        runAction(activity, action);
    }

    /** Duration of an audio file in ms, 0 when it can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0L : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }
}
