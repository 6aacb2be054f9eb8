/*
 * Shows a restoring toast, refreshes the VIP status, and then shows a toast that depends on
 * whether BillingFactory.isPurchased reports a purchase.
 */
package billing.ui

import billing.factory.BillingFactory
import fenvaro.iab.lib.vip.R
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentL
import kotlinx.coroutines.CoroutineScope

class RestoreCoroutine(
    private val fragment: KuxunVipBillingFragmentL
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KuxunVipBillingFragmentL.showToast(fragment, R.string.kuxun_iab_Restoring)
        BillingFactory.vipProductManager().updateVipStatus()
        // This is read only after updateVipStatus has returned, so the refresh always happens
        // before the check.
        val vipOk = BillingFactory.isPurchased()
        if (vipOk) {
            KuxunVipBillingFragmentL.showToast(fragment, fenvaro.iab.lib.vip.R.string.kuxun_iab_vip_VipActivated)
        } else {
            KuxunVipBillingFragmentL.showToast(fragment, fenvaro.iab.lib.vip.R.string.kuxun_iab_vip_RestoreButNotVip)
        }
    }
}
