/*
 * Loads the VIP page by asking the product manager to refresh VIP status, then collecting the VIP
 * state flow into a VipOfferRenderer built from the given views. The invoke call suspends while
 * collection runs, so it returns only when the flow completes or the calling scope is cancelled.
 */
package billing.ui

import android.view.View
import android.widget.TextView

import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView
import fenvaro.iab.lib.vip.utils.widget.KuScrollFixView

import billing.factory.BillingFactory

import kotlinx.coroutines.CoroutineScope

class VipPageLoadCoroutine(
    private val fragment: KuxunVipBillingFragmentP,
    private val offersView: View,
    private val footerView: View,
    private val subtitleView: TextView,
    private val countdownView: KuCountdownView,
    private val loadingView: View,
    private val rootView: View,
    private val scrollView: KuScrollFixView,
    private val itemHeight: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The status refresh finishes before collection starts.
        BillingFactory.vipProductManager().updateVipStatus()
        val flow = BillingFactory.vipProductManager().vipStateFlow()
        val collector = VipOfferRenderer(
            offersView,
            footerView,
            subtitleView,
            countdownView,
            loadingView,
            rootView,
            scrollView,
            itemHeight,
            fragment
        )
        flow.collect(collector)
    }
}
