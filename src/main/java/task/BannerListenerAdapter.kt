package task

import billing.factory.BillingFactory
import fenvaro.iab.lib.vip.cos_view.KuxunVipSaleBaseView
import kotlinx.coroutines.CoroutineScope

/** While a sale view is attached: binds each sale state the VIP library resolves to it. */
class BannerListenerAdapter(private val view: KuxunVipSaleBaseView) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BillingFactory.init(view.context)
        BillingFactory.vipProductManager().vipStateFlow().collect { view.bind(it) }
    }
}
