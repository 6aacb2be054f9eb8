/*
 * Groups the promotion feature's factories and shared singletons. An instance carries a type code,
 * which the secondary constructor normalizes, and createModule turns that code into an AdSlot
 * whose entries map integer keys to ad handlers. getStatisticsDatabase, and the companion's
 * getInstance and getAdsManager, lazily create one shared object each using double-checked
 * locking. The companion also holds mutable process-wide promotion state, plus helpers for
 * checking the network, prompting for the notification permission and launching an activity by
 * class name.
 */
package app.promotion

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment

import androidx.fragment.app.Fragment

import a5.DatabaseProvider
import a5.StyleProvider

import storage.AppStorage

import com.fenvaro.notification.permission.activity.NotificationPermissionDialogActivity
import com.fenvaro.promotion.statistics.db.StatisticsDatabase

import androidx.core.content.ContextCompat
import androidx.room.Room

import slot.AdSlot

import ads.promotion.PromotionAdsManager
import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity

/**
 * As an InstanceFactory, create() returns a new empty list on every call.
 */
class PromotionHelper(@JvmField var type: Int) : InstanceFactory, StyleProvider, DatabaseProvider {

    // Styles outside the supported set fall back to 7.
    constructor(customizePromotionStyle: Int, unused: Int) : this(
        when (customizePromotionStyle) {
            // For example, 15 or 30 becomes 7 while 16 stays 16. None of these values is 17, 19,
            // 21 or 23, so types built this way always get the plain AdSlot from createModule.
            7, 8, 9, 10, 11, 12, 13, 14, 16, 18, 20, 22, 24, 26, 27, 28, 29 -> customizePromotionStyle
            else -> 7
        }
    )

    /**
     * The first unsynchronized read skips the lock once the database exists. The second read
     * inside the lock stops two threads from both building a "promotion_statistics" database.
     */
    fun getStatisticsDatabase(context: Context): StatisticsDatabase {
        val database = StatisticsDatabase.instance
        if (database != null) {
            return database
        }
        synchronized(StatisticsDatabase::class.java) {
            var created = StatisticsDatabase.instance
            if (created == null) {
                created = Room.databaseBuilder(context, StatisticsDatabase::class.java, "promotion_statistics").build()
                StatisticsDatabase.instance = created
            }
            return created
        }
    }

    fun createModule(): AdSlot {
        // Only 17, 19, 21 and 23 select a specialised slot; every other value gets a plain AdSlot
        // with one entry at key 400.
        return when (type) {
            17 -> {
                val module = slot.AppOpenSlot()
                module.entries.put(500, app.ads.AppOpenAdManager())
                module
            }
            19 -> {
                val module = slot.AdStrategyBase()
                val sparseArray = module.entries
                // Keys 200 to 204 hold size strategies with arguments 0, 4, 3, 1 and 2, and 205
                // and 206 hold the base and collapsible strategies.
                sparseArray.put(200, ads.banner.AdSizeStrategy(0))
                sparseArray.put(201, ads.banner.AdSizeStrategy(4))
                sparseArray.put(202, ads.banner.AdSizeStrategy(3))
                sparseArray.put(203, ads.banner.AdSizeStrategy(1))
                sparseArray.put(204, ads.banner.AdSizeStrategy(2))
                sparseArray.put(205, ads.banner.BaseAdStrategy())
                sparseArray.put(206, ads.banner.CollapsibleAdStrategy())
                module
            }
            21 -> {
                val module = slot.InterstitialSlot()
                val sparseArray = module.entries
                sparseArray.put(100, interstitial.AdmobInterstitialAd(0))
                sparseArray.put(102, interstitial.AdmobInterstitialAd(1))
                sparseArray.put(103, interstitial.AdmobInterstitialAd(2))
                module
            }
            23 -> {
                val module = slot.NativeSlot()
                val sparseArray = module.entries
                // Each IndexedAdsEntry is stored under the key its own getAdKey returns, unlike
                // the fixed keys 300 and 305.
                ads.promotion.style.IndexedAdsEntry(4).let { sparseArray.put(it.getAdKey(), it) }
                ads.promotion.style.IndexedAdsEntry(5).let { sparseArray.put(it.getAdKey(), it) }
                ads.promotion.style.IndexedAdsEntry(1).let { sparseArray.put(it.getAdKey(), it) }
                sparseArray.put(300, ads.promotion.style.SmallContentAdStyle())
                ads.promotion.style.IndexedAdsEntry(0).let { sparseArray.put(it.getAdKey(), it) }
                ads.promotion.style.IndexedAdsEntry(2).let { sparseArray.put(it.getAdKey(), it) }
                sparseArray.put(305, ads.promotion.style.SimpleNativeAdLoader())
                ads.promotion.style.IndexedAdsEntry(3).let { sparseArray.put(it.getAdKey(), it) }
                module
            }
            else -> {
                val module = AdSlot()
                module.entries.put(400, u5.AdsEntryImpl())
                module
            }
        }
    }

    override fun create(): Any {
        return ArrayList<Any>()
    }

    fun getRecordingDirectory(): String {
        // A fixed absolute path is returned whenever AppStorage has any non-null storageRoot; the
        // root's value itself is not used in the path.
        return if (getInstance().storageRoot != null) {
            "/storage/emulated/0/Music/sound_recorder2"
        } else {
            Environment.getExternalStorageDirectory().path + "/Music"
        }
    }

    companion object {
        /** The apps of the cross-promotion, the one whose turn it is, and the folder of their files. */
        @JvmField
        var promotionList: ArrayList<entity.PromotionItem> = ArrayList()
        @JvmField
        var index: Int = 0
        @JvmField
        var path: String = ""
        @JvmField
        var preferences: SharedPreferences? = null
        @JvmField
        var dialogTimes: Int = 0

        /** True while the cross-promotion screen is the activity in front. */
        @JvmStatic
        fun isShowing(activity: Activity): Boolean {
            // Only the activity's type is checked, not whether it is resumed or finishing.
            return activity is PromotionInterstitialActivity
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null result, for example when there is no active network, gives false. The
            // internet capability means the network claims internet access, not that it has been
            // validated.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        /** Asks for the notification permission where it is needed and not yet granted. */
        @JvmStatic
        fun showNotificationDialog(activity: Activity) {
            // Below API 33 notifications need no runtime permission, so nothing happens on those
            // versions.
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                    activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                requestNotificationPermission(activity)
            }
        }

        @JvmStatic
        fun getInstance(): AppStorage {
            // The instance is read without the lock first. The second check inside the lock stops
            // two threads from each creating an AppStorage.
            if (AppStorage.instance == null) {
                synchronized(
                    AppStorage::class.java
                ) {
                    if (AppStorage.instance == null) {
                        AppStorage.instance = AppStorage()
                    }
                }
            }
            return AppStorage.instance!!
        }

        // Lazily creates the shared manager from its pending initializer.
        @JvmStatic
        fun getAdsManager(application: Application): PromotionAdsManager {
            // The initializer must be set before the first call. It runs once under the holder's
            // lock and is then cleared, so later calls only return the stored instance.
            val holder = PromotionAdsManager.holder
            val instance = holder.instance ?: synchronized(holder) {
                holder.instance ?: run {
                    @Suppress("UNCHECKED_CAST")
                    val initializer = holder.initializer as (Application) -> Any
                    val created = initializer.invoke(application)
                    holder.instance = created
                    holder.initializer = null
                    created
                }
            }
            return instance as PromotionAdsManager
        }

        @JvmStatic
        fun startCutterActivity(context: Context, title: String, path: String) {
            // The target is named by a string within this app's package, so startActivity throws
            // if no such activity is declared.
            val intent = Intent().setClassName(context, "com.fenvaro.basscutter.CutterActivity")
            intent.putExtra("title", title)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }

        @JvmStatic
        fun requestNotificationPermission(context: Any?) {
            // Only an Activity or a Fragment starts the dialog; any other value, including null,
            // does nothing. Both paths use request code 61024, so the result comes back to the
            // caller's onActivityResult.
            if (context is Activity) {
                context.startActivityForResult(
                    Intent(
                        context,
                        NotificationPermissionDialogActivity::class.java
                    ), 61024
                )
            } else if (context is Fragment) {
                context.startActivityForResult(
                    Intent(
                        context.requireActivity(),
                        NotificationPermissionDialogActivity::class.java
                    ),
                    61024
                )
            }
        }
    }
}
