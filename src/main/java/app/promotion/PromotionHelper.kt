package app.promotion

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Environment

import androidx.fragment.app.Fragment

import a5.DatabaseProvider
import a5.StyleProvider

import c5.AppStorage

import com.fenvaro.basscutter.CutterActivity
import com.fenvaro.notification.permission.activity.NotificationPermissionDialogActivity
import com.fenvaro.promotion.statistics.db.StatisticsDatabase

import ec.AdCallback

import app.main.j_2

import w5.AdsModule

import ads.promotion.PromotionAdsManager

/**
 * The type picks which ads module createModule builds.
 */
class PromotionHelper(@JvmField var type: Int) : InstanceFactory, StyleProvider, DatabaseProvider {

    // Styles outside the supported set fall back to 7.
    constructor(customizePromotionStyle: Int, unused: Int) : this(
        when (customizePromotionStyle) {
            // The values 17, 19, 21 and 23 are not in this list, so this constructor turns them
            // into 7. Only the primary constructor can pass them to createModule.
            7, 8, 9, 10, 11, 12, 13, 14, 16, 18, 20, 22, 24, 26, 27, 28, 29 -> customizePromotionStyle
            else -> 7
        }
    )

    fun getStatisticsDatabase(context: Context): StatisticsDatabase {
        val database = StatisticsDatabase.instance
        if (database != null) {
            return database
        }
        // The instance is checked again inside the lock, so callers that raced past the fast path
        // reuse the first database created.
        synchronized(this) {
            var created = StatisticsDatabase.instance
            if (created == null) {
                created = j_2.a(context, StatisticsDatabase::class.java, "promotion_statistics").b() as StatisticsDatabase
                StatisticsDatabase.instance = created
            }
            return created
        }
    }

    fun createModule(): AdsModule {
        // Each branch keys its entries differently. 17 uses 500, 19 uses 200 to 206, 21 uses 100,
        // 102 and 103, 23 uses keys from getAdKey plus 300 and 305, and any other type uses 400.
        return when (type) {
            17 -> {
                val module = app.ads.AdsModuleImpl()
                module.entries.put(500, app.ads.AdsEntryImpl())
                module
            }
            19 -> {
                val module = ads.banner.AdsModuleImpl()
                val sparseArray = module.entries
                sparseArray.put(200, ads.banner.IndexedAdsEntry(0))
                sparseArray.put(201, ads.banner.IndexedAdsEntry(4))
                sparseArray.put(202, ads.banner.IndexedAdsEntry(3))
                sparseArray.put(203, ads.banner.IndexedAdsEntry(1))
                sparseArray.put(204, ads.banner.IndexedAdsEntry(2))
                sparseArray.put(205, ads.banner.ExtraAdsEntry())
                sparseArray.put(206, ads.banner.AlternateAdsEntry())
                module
            }
            21 -> {
                val module = ads.AdsModuleImpl()
                val sparseArray = module.entries
                sparseArray.put(100, ads.IndexedAdsEntry(0))
                sparseArray.put(102, ads.IndexedAdsEntry(1))
                sparseArray.put(103, ads.IndexedAdsEntry(2))
                module
            }
            23 -> {
                val module = ads.promotion.style.AdsModuleImpl()
                val sparseArray = module.entries
                // These keys come from each entry itself. If two entries report the same key, the
                // later put replaces the earlier one.
                ads.promotion.style.IndexedAdsEntry(4).let { sparseArray.put(it.getAdKey(), it) }
                ads.promotion.style.IndexedAdsEntry(5).let { sparseArray.put(it.getAdKey(), it) }
                ads.promotion.style.IndexedAdsEntry(1).let { sparseArray.put(it.getAdKey(), it) }
                sparseArray.put(300, ads.promotion.style.StandaloneAdsEntry())
                ads.promotion.style.IndexedAdsEntry(0).let { sparseArray.put(it.getAdKey(), it) }
                ads.promotion.style.IndexedAdsEntry(2).let { sparseArray.put(it.getAdKey(), it) }
                sparseArray.put(305, ads.promotion.style.SimpleNativeAdLoader())
                ads.promotion.style.IndexedAdsEntry(3).let { sparseArray.put(it.getAdKey(), it) }
                module
            }
            else -> {
                val module = u5.AdsModuleImpl()
                module.entries.put(400, u5.AdsEntryImpl())
                module
            }
        }
    }

    override fun create(): Any {
        return ArrayList<Any>()
    }

    fun getRecordingDirectory(): String {
        // When storageRoot is set, a fixed path is returned. Otherwise the path is built from the
        // external storage root plus "/Music".
        return if (getInstance().storageRoot != null) {
            "/storage/emulated/0/Music/sound_recorder2"
        } else {
            Environment.getExternalStorageDirectory().path + "/Music"
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): AppStorage {
            if (AppStorage.instance == null) {
                synchronized(
                    AppStorage::class.java
                ) {
                    AppStorage.instance = AppStorage()
                }
            }
            return AppStorage.instance!!
        }

        // Lazily creates the shared manager from its pending initializer.
        @JvmStatic
        fun getAdsManager(application: Application): PromotionAdsManager {
            val holder = PromotionAdsManager.holder
            // This is a double-checked lazy init. The initializer runs at most once under the
            // holder lock and is cleared afterwards, so later calls rely on the cached instance.
            val instance = holder.instance ?: synchronized(holder) {
                holder.instance ?: run {
                    val initializer = holder.initializer as AdCallback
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
            val intent = Intent(context, CutterActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }

        @JvmStatic
        fun requestNotificationPermission(context: Any?) {
            // Only an Activity or a Fragment starts the dialog, and anything else, including null,
            // is ignored. Both paths use request code 61024, so result handling must match that
            // code.
            if (context is Activity) {
                context.startActivityForResult(
                    Intent(
                        context,
                        NotificationPermissionDialogActivity::class.java
                    ), 61024
                )
            } else if (context is Fragment) {
                // requireActivity throws if the fragment is not attached.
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
