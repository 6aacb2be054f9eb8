/*
 * Loads the host app's label on Dispatchers.Default and sets it as the target view's text.
 */
package billing.ui

import android.widget.TextView
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetTextCoroutine(
    private val targetView: TextView,
    private val fragment: KuxunVipBillingFragmentL
) {
    suspend operator fun invoke() {
        // When the fragment has no activity, the label is null and the view's text is set to null.
        val androidApp = withContext(Dispatchers.Default) { fragment.activity?.let { it.applicationInfo.loadLabel(it.packageManager) } }
        // 设置 UI
        targetView.text = androidApp
    }
}
