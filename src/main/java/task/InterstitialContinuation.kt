package task

import fenvaro.iab.lib.vip.cos_view.KuxunVipSaleIconView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** During a timed sale the sale icon's one slot takes turns: the countdown and the discount swap every 3 s. */
class InterstitialContinuation(private val view: KuxunVipSaleIconView) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var countdownIn = true
        while (scope.isActive) {
            view.inView = if (countdownIn) view.countdownView else view.discountText
            view.outView = if (countdownIn) view.discountText else view.countdownView
            view.animator.start()
            delay(3000L)
            countdownIn = !countdownIn
        }
    }
}
