package drarozo

import android.content.Context
import android.content.SharedPreferences
import billing.factory.BillingFactory

/** Guards the read-modify-write of the sale times. */
object DiscountLock

/** The VIP library's preferences: the VIP status stored by the billing repository, and the sale times. */
class VipPreferences private constructor(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("kuxun_iab_vip", Context.MODE_PRIVATE)

    fun isVip(): Boolean = preferences.getBoolean("is_vip", false)

    fun setVip(vip: Boolean) {
        preferences.edit().putBoolean("is_vip", vip).apply()
    }

    companion object {
        @Volatile
        private var instance: VipPreferences? = null

        @JvmStatic
        fun getInstance(): VipPreferences = instance ?: synchronized(this) {
            instance ?: VipPreferences(BillingFactory.context()).also { instance = it }
        }

        internal fun reset() {
            instance = null
        }
    }
}

/** The time the sales were first asked for, stored on the first call: the new-user sale counts from it. */
fun loadFirstLaunchTime(repository: VipProductManager): Long = synchronized(DiscountLock) {
    val preferences = VipPreferences.getInstance().preferences
    val stored = preferences.getLong("firstLaunchTime", 0L)
    if (stored > 0L) {
        stored
    } else {
        System.currentTimeMillis().also { preferences.edit().putLong("firstLaunchTime", it).apply() }
    }
}
