package display;

import android.os.Build;
import android.view.WindowManager;

/** Lets the window draw into the display cutout (notch) area. */
public final class WindowLayoutHelper {
    private WindowLayoutHelper() {
    }

    public static void enableCutoutMode(WindowManager.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
