package task

import fenvaro.iab.lib.vip.cos_view.KuxunVipSaleBannerView3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** During a timed sale the third banner's one slot takes turns: the countdown and the discount swap every 3 s. */
class BannerLoadContinuation(private val view: KuxunVipSaleBannerView3) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var countdownIn = true
        while (scope.isActive) {
            view.inTv = if (countdownIn) view.countdownView else view.discountText
            view.outTv = if (countdownIn) view.discountText else view.countdownView
            view.animator.start()
            delay(3000L)
            countdownIn = !countdownIn
        }
    }
}
