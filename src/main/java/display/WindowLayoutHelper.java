package display;

import android.os.Build;
import android.view.WindowManager;

/** Lets the window draw into the display cutout. */
public final class WindowLayoutHelper {
    private WindowLayoutHelper() {}

    public static void applyCutoutMode(WindowManager.LayoutParams attributes) {
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
