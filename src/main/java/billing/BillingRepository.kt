package billing

import android.app.Activity
import android.content.Context
import billing.factory.BillingFactory
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import drarozo.VipPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import purchases.PurchaseVerifier
import kotlin.coroutines.resume

/**
 * Talks to the Play billing service: product and offer queries, purchase flows, and the VIP status kept in
 * VipPreferences, which only updateVipStatus writes, from the purchases the service reports.
 * A query answers null when the service can't be reached.
 */
open class BillingRepository(context: Context) : PurchasesUpdatedListener {

    private val client = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Called for each purchase the service reports after a purchase flow. */
    open suspend fun handlePurchase(purchase: PurchaseVerifier) {
    }

    private suspend fun connect(): Boolean = withContext(Dispatchers.Main) {
        if (client.isReady) return@withContext true
        suspendCancellableCoroutine { cont ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (cont.isActive) cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resume(false)
                }
            })
        }
    }

    private suspend fun queryDetails(type: String, ids: Array<out String>): List<ProductDetails>? {
        if (ids.isEmpty()) return emptyList()
        if (!connect()) return null
        val params = QueryProductDetailsParams.newBuilder().setProductList(ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }).build()
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                client.queryProductDetailsAsync(params) { result, details ->
                    if (cont.isActive) cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) details else null)
                }
            }
        }
    }

    private suspend fun queryPurchases(type: String): List<Purchase>? {
        if (!connect()) return null
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                client.queryPurchasesAsync(params) { result, purchases ->
                    if (cont.isActive) cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else null)
                }
            }
        }
    }

    /** Every offer (base plans and offers on them) of the subscriptions; primary marks the plan the account holds. */
    suspend fun queryOffers(vararg productIds: String): List<OfferDetails>? {
        val details = queryDetails(BillingClient.ProductType.SUBS, productIds) ?: return null
        if (details.isEmpty()) return emptyList()
        val owned = queryPurchases(BillingClient.ProductType.SUBS) ?: return null
        return details.flatMap { product ->
            product.subscriptionOfferDetails.orEmpty().map { offer ->
                val held = owned.any {
                    PurchaseVerifier(it).verify(product.productId) &&
                        it.accountIdentifiers?.obfuscatedProfileId == "${product.productId}-${offer.basePlanId}"
                }
                OfferDetails(product, offer, held && offer.offerId == null)
            }
        }
    }

    /** The one-time products, each with the account's purchase of it (info) or null. */
    suspend fun queryProductDetails(vararg productIds: String): List<ProductItemDetails>? {
        val details = queryDetails(BillingClient.ProductType.INAPP, productIds) ?: return null
        if (details.isEmpty()) return emptyList()
        val owned = queryPurchases(BillingClient.ProductType.INAPP) ?: return null
        return details.map { product ->
            ProductItemDetails(product, owned.firstOrNull { PurchaseVerifier(it).verify(product.productId) })
        }
    }

    /**
     * Starts the purchase of a subscription offer. The profile id carries "<productId>-<basePlanId>", which
     * tells the plan of the purchase later. compatProductIds name older subscription products.
     */
    suspend fun launchOfferFlow(activity: Activity, details: OfferDetails, vararg compatProductIds: String) {
        if (!connect()) return
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details.productDetails)
                    .setOfferToken(details.offerDetails.offerToken)
                    .build()
            ))
            .setObfuscatedProfileId("${details.productId()}-${details.group}")
            .build()
        withContext(Dispatchers.Main) { client.launchBillingFlow(activity, params) }
    }

    /** Starts the purchase of a one-time product. */
    suspend fun launchBillingFlow(activity: Activity, details: ProductItemDetails) {
        if (!connect()) return
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details.productDetails).build()
            ))
            .build()
        withContext(Dispatchers.Main) { client.launchBillingFlow(activity, params) }
    }

    /** Asks the service for the account's purchases and stores whether they make the user VIP. */
    suspend fun updateVipStatus() {
        val subs = queryPurchases(BillingClient.ProductType.SUBS) ?: return
        val inapp = queryPurchases(BillingClient.ProductType.INAPP) ?: return
        val verifiers = ArrayList((subs + inapp).map { PurchaseVerifier(it) })
        VipPreferences.getInstance().setVip(BillingFactory.vipProductManager().isVipOwned(verifiers))
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed flow reports no purchase and changes nothing.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        scope.launch {
            for (purchase in purchases) {
                handlePurchase(PurchaseVerifier(purchase))
            }
            updateVipStatus()
        }
    }
}
