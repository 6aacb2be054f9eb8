package billing.ui

import billingcore.BillingFactory
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP

class PurchaseCoroutineP(
    private val fragment: KuxunVipBillingFragmentP
) {
    suspend operator fun invoke() {
        // An empty list or a selectedIndex out of range means no purchase is started.
        val selectedOffer = fragment.offers.getOrNull(fragment.selectedIndex)?.offer ?: return
        val billing = BillingFactory.current()
        val activity = fragment.requireActivity()

        billing.purchase(activity, selectedOffer)
    }
}
