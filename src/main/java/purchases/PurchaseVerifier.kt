package purchases

import com.android.billingclient.api.Purchase

/** One purchase from the billing service; verify tells whether it is a completed purchase of one of the ids. */
class PurchaseVerifier(val purchase: Purchase) {

    fun verify(vararg productIds: String): Boolean =
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in productIds }
}
