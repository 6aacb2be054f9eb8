/*
 * Logs a Firebase Analytics "purchase" event for each purchase handed over by the billing
 * repository, with the purchase token as transaction id plus item id, price and currency.
 * Subscription purchases are matched to queried subscription details through the profile id, and
 * any other product is matched by product id against queried lifetime items. When the purchase has
 * no product, a details query returns null or nothing matches, the method returns without logging.
 */
package drarozo

import android.content.Context
import android.os.Bundle
import billing.BillingRepository
import fenvaro.iab.lib.vip.R
import com.google.firebase.analytics.FirebaseAnalytics
import purchases.PurchaseVerifier

internal class PurchaseAnalytics(
    private val repository: VipProductManager,
    context: Context
) : BillingRepository(context) {

    override suspend fun handlePurchase(purchase: PurchaseVerifier) {
        // Only the first product id of the purchase is considered.
        val productId = purchase.purchase.products.firstOrNull() ?: return
        val id = purchase.purchase.purchaseToken
        val bundle = Bundle()
        bundle.putString("transaction_id", id)
        if (productId == repository.resourceString(R.string.kuxun_iab_vip_product_id_subs)) {
            val subscriptionProductDetails = repository.querySubscriptionItems() ?: return
            // The profile id of a subscription purchase holds "<productId>-<basePlanId>"
            val productDetailItem = subscriptionProductDetails.firstOrNull {
                val accountIdentifiers = purchase.purchase.accountIdentifiers
                accountIdentifiers?.obfuscatedProfileId ==
                    "${it.details.productId()}-${it.details.offerDetails.basePlanId}"
            } ?: return
            val accountIdentifiers = purchase.purchase.accountIdentifiers
            val basePlanId = accountIdentifiers?.obfuscatedProfileId
            // The profile id cannot be null here, because the match above found it equal to a
            // non-null string.
            bundle.putString("item_id", basePlanId!!)
            // Prices come in micros, so 4_990_000 becomes 4.99.
            bundle.putDouble("value", productDetailItem.details.priceAmount() / 1_000_000.0)
            bundle.putString(
                "currency",
                productDetailItem.details.pricingPhases().first().priceCurrencyCode
            )
            FirebaseAnalytics.getInstance(repository.context).logEvent(
                "purchase",
                bundle
            )
            return
        }
        val lifetimeProductDetails = repository.queryLifetimeItems() ?: return
        val productDetailItem =
            lifetimeProductDetails.firstOrNull {
                productId == it.details.productId()
            } ?: return
        bundle.putString("item_id", productId)
        bundle.putDouble(
            "value",
            productDetailItem.details.priceAmount() / 1_000_000.0
        )
        // Despite its name, this holds the currency code of the one-time offer, which falls back
        // to "USD" when that offer or its code is absent.
        var priceAmount =
            productDetailItem.details.productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode
        if (priceAmount == null) {
            priceAmount = "USD"
        }
        bundle.putString("currency", priceAmount)
        FirebaseAnalytics.getInstance(repository.context).logEvent(
            "purchase",
            bundle
        )
    }
}
