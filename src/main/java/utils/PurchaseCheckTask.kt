package utils

import android.app.Activity
import billing.factory.BillingFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.PurchaseCallback
import kotlin.coroutines.Continuation

/**
 * The main screen's purchase check: asks the billing service for the account's purchases, then tells the
 * callback (on the main thread) whether the user is VIP.
 */
class PurchaseCheckTask(
    private val billing: BillingFactory,
    private val activity: Activity,
    private val callback: PurchaseCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BillingFactory.init(activity)
        billing.vipProductManager().updateVipStatus()
        val purchased = billing.isPurchased()
        withContext(Dispatchers.Main) {
            if (!activity.isFinishing) callback.onPurchaseStateChanged(purchased)
        }
    }
}
