package billing.state

import android.content.Context
import offers.Offer
import offers.SubscriptionProductItem

/** What the VIP page and the sale views show. */
sealed class BillingState

/** The billing service listed no product. */
object EmptyState : BillingState()

/** The user owns the lifetime product; subscription is the plan they may still hold (for its unsubscribe link). */
class ErrorState(val subscription: SubscriptionProductItem?) : BillingState()

/** The offers on sale; endTime is when the current sale ends and bannerRes names it (both null outside a sale). */
class ContentState(
    val offers: List<Offer>,
    val allOffers: List<Offer>,
    val endTime: Long?,
    val bannerRes: Int?,
) : BillingState() {

    fun subtitle(context: Context): String? = bannerRes?.let { context.getString(it) }

    /** The largest discount among the offers shown, e.g. "-50%", or null. */
    fun discountText(): String? = offers.maxByOrNull { it.score() }?.getDiscountText()

    fun isCountdownEnabled(): Boolean = bannerRes != null && endTime != null
}
