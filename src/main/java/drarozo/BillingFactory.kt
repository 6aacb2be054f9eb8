package drarozo

import android.app.Activity

/**
 * The billing wrapper the backup screen listens to: it refreshes the purchase state from the billing
 * service and reports the user's purchases (an empty list for a user who is not VIP).
 */
class BillingFactory private constructor() {
    interface OnBillingListener {
        fun onPurchaseHistories(purchaseTracks: MutableList<SkuDraroZo>?)

        fun onQueryProductDetails(productDetailTracks: MutableList<SkuProductDetailTrack>?)
    }

    suspend fun setOnBillingListener(activity: Activity, listener: OnBillingListener) {
        billing.factory.BillingFactory.init(activity)
        billing.factory.BillingFactory.vipProductManager().updateVipStatus()
        val purchased = billing.factory.BillingFactory.getInstance().isPurchased()
        listener.onPurchaseHistories(if (purchased) mutableListOf(SkuDraroZo("vip")) else mutableListOf())
    }

    companion object {
        private val instance = BillingFactory()

        @JvmStatic
        fun getInstance(): BillingFactory = instance
    }
}

/** A purchase the user holds. */
class SkuDraroZo(val productId: String)

/** A product on sale. */
class SkuProductDetailTrack(val productId: String)
