package util

import android.content.Context
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics

/** Small screen helpers of the backup screen: a usage event, and a short toast. */
object ProgressDialogHolder {
    /** Records that the user reached a step (an analytics event of that name). */
    @JvmStatic
    fun showTip(context: Context, event: String) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null)
    }

    @JvmStatic
    fun showToast(resId: Int, context: Context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
