package billing.factory

import android.content.Context
import drarozo.VipPreferences
import drarozo.VipProductManager

/**
 * Entry to the VIP library: the product manager, and the one VIP decision (isPurchased), which is the status
 * the billing repository stored from the purchases the billing service reported.
 */
object BillingFactory {

    @Volatile
    private var context: Context? = null

    /** Gives the library the application context; a new application drops what was built for the old one. */
    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        if (this.context !== app) {
            synchronized(this) {
                this.context = app
                VipProductManager.instance = null
                VipPreferences.reset()
            }
        }
    }

    @JvmStatic
    fun context(): Context = context ?: throw IllegalStateException("BillingFactory.init was not called")

    @JvmStatic
    fun vipProductManager(): VipProductManager = VipProductManager.instance ?: synchronized(this) {
        VipProductManager.instance ?: VipProductManager(context()).also { VipProductManager.instance = it }
    }

    @JvmStatic
    fun getInstance(): BillingFactory = this

    fun isPurchased(): Boolean = VipPreferences.getInstance().isVip()
}
