package compat

import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat

/**
 * Window helpers of the cutter's full-screen pages (API 29 and later, where the system may dim transparent
 * bars): the status and navigation bars stay transparent over the content.
 */
object ForegroundCompat {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun applyStatusBar(window: Window) {
        window.isStatusBarContrastEnforced = false
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun applyNavigationBar(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}

/** The window draws the system bars' backgrounds itself, so its transparent bar colours apply. */
fun Window.setDrawbackgroundNotClip() {
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
}

/** The content is laid out edge to edge, under the system bars. */
fun Window.setToEdgeMode() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isStatusBarContrastEnforced = false
        isNavigationBarContrastEnforced = false
    }
}
