package util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens an installed app by its package name, or its store page when it is not installed. */
object PackageUtils {
    @JvmStatic
    fun openPackage(activity: Activity, packageName: String?) {
        if (packageName == null) return
        val launch = activity.packageManager.getLaunchIntentForPackage(packageName)
        activity.startActivity(launch ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }
}
