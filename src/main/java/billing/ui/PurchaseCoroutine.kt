/*
 * When invoked, starts a purchase of the fragment's currently selected offer through the VIP
 * product manager in the fragment's activity, and returns early if the selected index has no
 * holder.
 */
package billing.ui

import billing.factory.BillingFactory
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentL
import kotlinx.coroutines.CoroutineScope

class PurchaseCoroutine(
    private val fragment: KuxunVipBillingFragmentL
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selectedOffer = fragment.offers.getOrNull(fragment.selectedIndex)?.offer ?: return
        val billing = BillingFactory.vipProductManager()
        val activity = fragment.requireActivity()

        billing.purchase(activity, selectedOffer)
    }
}
