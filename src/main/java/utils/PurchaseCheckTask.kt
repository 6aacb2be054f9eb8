package utils

import android.app.Activity
import billing.factory.BillingFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.PurchaseCallback
import kotlin.coroutines.Continuation

/**
 * The main screen's purchase check: asks the VIP decision off the main thread and gives the
 * answer to the callback on the caller's dispatcher, unless the screen is finishing.
 */
class PurchaseCheckTask(
    private val billing: BillingFactory,
    private val activity: Activity,
    private val callback: PurchaseCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BillingFactory.init(activity)
        val purchased = withContext(Dispatchers.IO) { billing.isPurchased() }
        if (!activity.isFinishing) {
            callback.onPurchaseStateChanged(purchased)
        }
    }
}
