package banner

import fenvaro.iab.lib.vip.cos_view.KuxunVipSaleBannerView2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** During a timed sale the second banner's one slot takes turns: the countdown and the discount swap every 3 s. */
class BannerRefreshCoroutine(private val view: KuxunVipSaleBannerView2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var countdownIn = true
        while (scope.isActive) {
            view.inTv = if (countdownIn) view.countdownView else view.discountTv
            view.outTv = if (countdownIn) view.discountTv else view.countdownView
            view.animator.start()
            delay(3000L)
            countdownIn = !countdownIn
        }
    }
}
