/*
 * Models the VIP page's offers as a sealed class with two kinds: subscriptions priced in billing
 * phases, and lifetime one-time products, each measured against a base product. score() gets the
 * saving from both sides' priceAmount() through saved(). The discount badge and the struck-through
 * price both appear only when that saving is positive. Titles and descriptions are string
 * resources filled with the formatted prices.
 */
package offers

import android.content.Context
import billing.OfferDetails
import billing.ProductItemDetails
import com.android.billingclient.api.ProductDetails
import fenvaro.iab.lib.vip.R
import kotlin.math.roundToInt

/** One row of the VIP page: a product with the price it is offered at, against its regular (base) price. */
sealed class Offer {

    /** The share saved against the regular price, 0 when none. */
    abstract fun score(): Float

    /** The account holds this product. */
    abstract fun isCurrent(): Boolean

    abstract fun getTitle(context: Context): String

    abstract fun getDescription(context: Context): String?

    /** The regular price, when the offer is cheaper. */
    abstract fun getStrikeThroughText(): String?

    fun getDiscountText(): String? = score().takeIf { it > 0f }?.let { "-${(it * 100).roundToInt()}%" }

    fun isSelected(): Boolean = isCurrent()

    /**
     * For example, a price of 6 against a regular price of 10 gives 1 - 0.6 = 0.4, which
     * getDiscountText shows as -40%. A regular price of zero, or a price not below the regular
     * one, gives 0, so there is no badge.
     */
    protected fun saved(price: Long, regular: Long): Float =
        if (regular > 0 && price < regular) 1f - price.toFloat() / regular else 0f
}

class SubscriptionProductItem(val details: OfferDetails, val base: OfferDetails) : Offer() {

    override fun score() = saved(details.priceAmount(), base.priceAmount())

    override fun isCurrent() = details.primary

    override fun getTitle(context: Context): String {
        // This needs at least one pricing phase, because first() throws on an empty list.
        val first = details.pricingPhases().first()
        return context.getString(periodRes(first.billingPeriod), first.formattedPrice)
    }

    /** After a first-period price, what each later period costs. */
    override fun getDescription(context: Context): String? {
        val phases = details.pricingPhases()
        if (phases.size < 2) return null
        val last = phases.last()
        return context.getString(R.string.kuxun_iab_vip_ThenPrice, context.getString(periodRes(last.billingPeriod), last.formattedPrice))
    }

    override fun getStrikeThroughText(): String? =
        if (score() > 0f) base.pricingPhases().first().formattedPrice else null

    /**
     * Only P1W and P1Y are matched; any other period string gets the per-month text.
     */
    private fun periodRes(period: String) = when (period) {
        "P1W" -> R.string.kuxun_iab_vip_PerWeek
        "P1Y" -> R.string.kuxun_iab_vip_PerYear
        else -> R.string.kuxun_iab_vip_PerMonth
    }
}

class LifetimeProductItem(val details: ProductItemDetails, val base: ProductItemDetails) : Offer() {

    override fun score() = saved(details.priceAmount(), base.priceAmount())

    override fun isCurrent() = details.info != null

    override fun getTitle(context: Context): String =
        context.getString(R.string.kuxun_iab_vip_Lifetime, price(details.productDetails))

    override fun getDescription(context: Context): String? = context.getString(R.string.kuxun_iab_vip_OneTimePayment)

    override fun getStrikeThroughText(): String? = if (score() > 0f) price(base.productDetails) else null

    /**
     * A product without one-time offer details yields an empty price string.
     */
    private fun price(product: ProductDetails) = product.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
}
