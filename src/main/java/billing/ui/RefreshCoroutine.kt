/*
 * Refreshes the VIP status and then renders the manager's VIP state flow into the offer screen,
 * collecting it with an OfferListRenderer built from the given views.
 */
package billing.ui

import android.view.View
import android.widget.TextView
import billing.factory.BillingFactory
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentL
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView

class RefreshCoroutine(
    private val fragment: KuxunVipBillingFragmentL,
    private val contentView: View,
    private val descriptionText: TextView,
    private val countdownView: KuCountdownView,
    private val loadingView: View,
    private val unsubscribeView: View,
    private val itemHeight: Int
) {
    suspend operator fun invoke() {
        // The status update is awaited before collection starts.
        BillingFactory.vipProductManager().updateVipStatus()

        val vipStateFlow = BillingFactory
            .vipProductManager().vipStateFlow()

        // collect suspends for as long as the flow keeps emitting, so this call returns only when
        // the flow completes or the coroutine is cancelled.
        vipStateFlow.collect(
            OfferListRenderer(
                contentView,
                descriptionText,
                countdownView,
                loadingView,
                unsubscribeView,
                fragment,
                itemHeight
            )
        )
    }
}
