package billing.ui

import billingcore.BillingFactory
import fenvaro.iab.lib.core.R
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP

class RestoreCoroutineP(
    private val fragment: KuxunVipBillingFragmentP
) {
    suspend operator fun invoke() {
        // This toast shows before restore, which suspends until it finishes.
        KuxunVipBillingFragmentP.showToast(fragment, R.string.kuxun_iab_Restoring)
        BillingFactory.current().restore()
        // VIP status is read only after restore, so the result toast reflects the restored
        // purchases.
        val vipOk = BillingFactory.config().isVip()
        if (vipOk) {
            KuxunVipBillingFragmentP.showToast(fragment, fenvaro.iab.lib.vip.R.string.kuxun_iab_vip_VipActivated)
        } else {
            KuxunVipBillingFragmentP.showToast(fragment, fenvaro.iab.lib.vip.R.string.kuxun_iab_vip_RestoreButNotVip)
        }
    }
}
