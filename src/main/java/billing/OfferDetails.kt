package billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** Tags of a subscription offer (base, normal, newuser, olduser, ...). */
class OfferInfo(val tags: List<String>)

/**
 * One subscription offer: a base plan (group) or an offer on it. primary: the account holds this base plan
 * and this is its plan entry.
 */
class OfferDetails(
    val productDetails: ProductDetails,
    val offerDetails: ProductDetails.SubscriptionOfferDetails,
    val primary: Boolean,
) {
    val group: String get() = offerDetails.basePlanId
    val info = OfferInfo(offerDetails.offerTags)

    fun productId(): String = productDetails.productId

    fun pricingPhases(): List<ProductDetails.PricingPhase> = offerDetails.pricingPhases.pricingPhaseList

    /** What the first period costs, in micros. */
    fun priceAmount(): Long = pricingPhases().first().priceAmountMicros

    fun price(): Long = priceAmount()
}

/** One one-time product; info is the account's purchase of it, or null. */
class ProductItemDetails(val productDetails: ProductDetails, val info: Purchase?) {

    fun productId(): String = productDetails.productId

    fun priceAmount(): Long = productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L

    fun price(): Long = priceAmount()
}
