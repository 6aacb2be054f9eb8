/*
 * Loads the VIP subscription and lifetime products, picks which offers to show, starts purchases
 * and checks ownership against product ids read from string and array resources. vipStateFlow
 * passes each value of vipState to ProductFlowCollector, which emits BillingState values.
 * resolveVipState combines querySubscriptionItems, queryLifetimeItems and the compat product
 * queries into one state. It returns null if either main query fails, and otherwise an ErrorState,
 * EmptyState or ContentState. Every billing call goes through the PurchaseAnalytics instance held
 * in billing.
 */
package drarozo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import fenvaro.iab.lib.vip.R
import billing.state.BillingState
import billing.state.ContentState
import billing.state.EmptyState
import billing.state.ErrorState
import billing.factory.BillingFactory
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import purchases.PurchaseVerifier
import offers.LifetimeProductItem
import offers.Offer
import offers.SubscriptionProductItem

class VipProductManager(
    val context: Context,
) {

    companion object {
        var instance: VipProductManager? = null
        val factory = BillingFactory
        /**
         * Opens the store's subscription page with ACTION_VIEW, passing this app's package name
         * and the item's product id as query parameters. startActivity throws
         * ActivityNotFoundException if no app handles the intent.
         */
        fun openSubscriptionSettings(activity: FragmentActivity, item: SubscriptionProductItem) {
            var intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("http://play.google.com/store/account/subscriptions?package=${activity.packageName}&sku=${item.details.productId()}"))
            activity.startActivity(intent)
        }
    }

    private val billing = PurchaseAnalytics(this, context)
    /**
     * The Int held here is the input ProductFlowCollector receives for each collection. A
     * StateFlow skips a value equal to the current one, so setting the same number again does not
     * start a new collection.
     */
    private val vipState = MutableStateFlow(0)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun vipStateFlow() = vipState.transformLatest<Int, BillingState> {
        ProductFlowCollector(this@VipProductManager)(this, it)
    }

    fun resourceString(id: Int) = context.getString(id)

    /**
     * A subscription purchase also passes the compat subscription ids to launchOfferFlow. A
     * lifetime purchase passes only its own details.
     */
    suspend fun purchase(
        activity: FragmentActivity,
        offer: Offer,
    ) = when (offer) {
        is SubscriptionProductItem -> billing.launchOfferFlow(activity, offer.details, *context.resources.getStringArray(R.array.kuxun_iab_vip_compat_subs_product_ids))
        is LifetimeProductItem -> billing.launchBillingFlow(activity, offer.details)
    }

    suspend fun updateVipStatus() {
        billing.updateVipStatus()
    }

    /**
     * Returns true as soon as one verifier accepts any of the configured VIP ids, including both
     * compat arrays. Otherwise it returns false, which is also the result for an empty list.
     */
    fun isVipOwned(list: ArrayList<PurchaseVerifier>): Boolean {
        if (list.isEmpty()) return false
        for (it in list) {
            val verified = it.verify(
                resourceString(R.string.kuxun_iab_vip_product_id_subs),
                resourceString(R.string.kuxun_iab_vip_product_id_lifetime_base),
                resourceString(R.string.kuxun_iab_vip_product_id_lifetime_normal),
                resourceString(R.string.kuxun_iab_vip_product_id_lifetime_new_user),
                resourceString(R.string.kuxun_iab_vip_product_id_lifetime_old_user),
                *context.resources.getStringArray(R.array.kuxun_iab_vip_compat_subs_product_ids),
                *context.resources.getStringArray(R.array.kuxun_iab_vip_compat_lifetime_product_ids),
            )
            if (verified) return true
        }
        return false
    }

    /**
     * result picks the lifetime id and the tag: 1 means new user, 2 old user, and any other value
     * normal. longExtra and intExtra reach ContentState unchanged.
     */
    suspend fun resolveVipState(
        result: Int,
        longExtra: Long?,
        intExtra: Int?,
    ): BillingState? {
        val subs = querySubscriptionItems() ?: return null
        val lifetime = queryLifetimeItems() ?: return null
        // Unlike the main queries, a failed compat query does not abort the method. It only leaves
        // this value null. The chosen details serve as both arguments because no separate base is
        // looked up.
        val compatSubs: SubscriptionProductItem? = billing.queryOffers(*context.resources.getStringArray(R.array.kuxun_iab_vip_compat_subs_product_ids))?.firstOrNull { it.primary }?.let {
            SubscriptionProductItem(it, it)
        }
        val compatLifetime: LifetimeProductItem? = billing.queryProductDetails(*context.resources.getStringArray(R.array.kuxun_iab_vip_compat_lifetime_product_ids))?.firstOrNull { it.info != null }?.let {
            LifetimeProductItem(it, it)
        }
        val targetLifetimeId = when (result) {
            1 -> resourceString(R.string.kuxun_iab_vip_product_id_lifetime_new_user)
            2 -> resourceString(R.string.kuxun_iab_vip_product_id_lifetime_old_user)
            else -> resourceString(R.string.kuxun_iab_vip_product_id_lifetime_normal)
        }
        // Lifetime item: compat product, then one with info, then the target id, the normal id, and at last the highest price
        val targetLifetime = compatLifetime
            ?: lifetime.firstOrNull { it.details.info != null }
            ?: lifetime.firstOrNull { it.details.productId() == targetLifetimeId }
            ?: lifetime.firstOrNull { it.details.productId() == resourceString(R.string.kuxun_iab_vip_product_id_lifetime_normal) }
            ?: lifetime.maxByOrNull { it.details.price() }

        // A lifetime item with info yields only the primary subscription item
        if (targetLifetime != null && targetLifetime.details.info != null) {
            // This state holds the compat subscription if present, else the first primary
            // subscription, or null if neither exists.
            return ErrorState(compatSubs ?: subs.firstOrNull { it.details.primary })
        }

        val allOffers = subs + lifetime
        // The compat items are not counted here, so EmptyState is returned even when compat
        // products exist.
        if (allOffers.isEmpty()) return EmptyState

        val tag = when (result) {
            1 -> "newuser"
            2 -> "olduser"
            else -> "normal"
        }
        // One subscription item per group
        val displayOffers = subs.groupBy { it.details.group }
            .map { entry ->
                val group = entry.value
                // Each group from groupBy has at least one item, so maxBy cannot fail. Example: a
                // group with prices 5 and 8 and no primary or tagged item yields the 8 item. The
                // picks are then ordered cheapest first.
                group.firstOrNull { it.details.primary }
                    ?: group.firstOrNull { it.details.info.tags.contains(tag) }
                    ?: group.firstOrNull { it.details.info.tags.contains("normal") }
                    ?: group.maxBy { it.details.price() }
            }
            .sortedWith(compareBy { it.details.price() })

        // The list order is the compat subscription, then one subscription per group by price,
        // then the chosen lifetime item. allOffers never contains the compat items.
        val vip = ArrayList<Offer>()
        if (compatSubs != null) {
            vip.add(compatSubs)
        }
        vip.addAll(displayOffers)
        if (targetLifetime != null) {
            vip.add(targetLifetime)
        }

        return ContentState(vip, allOffers, longExtra, intExtra)
    }

    suspend fun querySubscriptionItems(): List<SubscriptionProductItem>? {
        val ids = arrayOf(
            resourceString(R.string.kuxun_iab_vip_product_id_subs),
        )
        val subs = billing.queryOffers(*ids) ?: return null
        // Each offer is paired with the "base"-tagged offer of its own group. If its group has no
        // base, the offer is paired with itself.
        val bases = subs.filter { it.info.tags.contains("base") }
        val offers = subs.map { item ->
            SubscriptionProductItem(item, bases.firstOrNull { it.group == item.group } ?: item)
        }
        return offers
    }

    suspend fun queryLifetimeItems(): List<LifetimeProductItem>? {
        val ids = arrayOf(
            resourceString(R.string.kuxun_iab_vip_product_id_lifetime_base),
            resourceString(R.string.kuxun_iab_vip_product_id_lifetime_normal),
            resourceString(R.string.kuxun_iab_vip_product_id_lifetime_new_user),
            resourceString(R.string.kuxun_iab_vip_product_id_lifetime_old_user),
        )
        val productDetails = billing.queryProductDetails(*ids) ?: return null
        // The base lifetime product is found by its id. Every item is paired with it, or with
        // itself if the base was not returned.
        val base = productDetails.firstOrNull { it.productId() == resourceString(R.string.kuxun_iab_vip_product_id_lifetime_base) }
        val offers = productDetails.map { lifetime ->
            LifetimeProductItem(lifetime, base ?: lifetime)
        }
        return offers
    }
}
