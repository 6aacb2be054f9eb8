/*
 * Shows a restoring toast, refreshes the VIP status, and then shows a toast that depends on
 * whether BillingFactory.isPurchased reports a purchase.
 */
package billing.ui

import billing.factory.BillingFactory
import fenvaro.iab.lib.vip.R
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP
import kotlinx.coroutines.CoroutineScope

class RestoreCoroutineP(
    private val fragment: KuxunVipBillingFragmentP
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KuxunVipBillingFragmentP.showToast(fragment, R.string.kuxun_iab_Restoring)
        BillingFactory.vipProductManager().updateVipStatus()
        // This is read only after updateVipStatus has returned, so the refresh always happens
        // before the check.
        val vipOk = BillingFactory.isPurchased()
        if (vipOk) {
            KuxunVipBillingFragmentP.showToast(fragment, fenvaro.iab.lib.vip.R.string.kuxun_iab_vip_VipActivated)
        } else {
            KuxunVipBillingFragmentP.showToast(fragment, fenvaro.iab.lib.vip.R.string.kuxun_iab_vip_RestoreButNotVip)
        }
    }
}
