/*
 * Loads an AdMob app-open ad through AppOpenAd.load, which reports back through an ErrorHandlers
 * callback built with this manager. onAdLoaded stores the result on the manager and passes it to
 * each listener registered in AdViewRegistry.appOpenAds. isAdAvailable treats the stored ad as
 * usable only while ads are enabled and the ad is fresh. getAdsKey asks the application for a key
 * by source and type.
 */
package app.ads

import android.app.Application
import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

import callback.AdCallback
import app.callbacks.ResultCallback
import app.callbacks.ExtendedStatusListener
import app.ads.revenue.AdViewRegistry
import loader.AppOpenAdEntry

import java.util.Date

import net.fenvaro.android.xmlparser.application.AbstractApplication

class AppOpenAdManager : AppOpenAdEntry() {
    @JvmField
    var ad: AppOpenAd? = null
    @JvmField
    var loadTimeMillis: Long = 0

    override fun loadAd(context: Context, adsKeyName: String, callback: ResultCallback?, listener: AdCallback?) {
        AppOpenAd.load(context, adsKeyName, AdRequest.Builder().build(), ErrorHandlers(this, context, callback, listener))
    }

    override fun isAdAvailable(context: Context): Boolean {
        val application = context.applicationContext
        if (application is Application) {
            // The ads-enabled check runs only when the application also implements
            // ExtendedStatusListener, and other applications skip it.
            if (application is ExtendedStatusListener && !(application as AbstractApplication).isAdsEnabled()) {
                return false
            }
        }
        // A loaded ad counts as available for four hours.
        return (ad != null) && (Date().time - loadTimeMillis < 4 * 3600000L)
    }

    companion object {
        @JvmStatic
        fun onAdLoaded(manager: AppOpenAdManager, ad: AppOpenAd?) {
            // A null ad is stored as well and clears any earlier one, so isAdAvailable then
            // returns false and no listeners are called.
            manager.ad = ad
            if (ad != null) {
                val it = AdViewRegistry.appOpenAds.items.iterator()
                while (it.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    (it.next() as (Any?) -> Any?).invoke(ad)
                }
            }
        }

        @JvmStatic
        fun getAdsKey(context: Context, source: Int, type: Int): String {
            val application = context.applicationContext
            return if (application is Application) {
                if (application is ExtendedStatusListener) {
                    try {
                        (application as AbstractApplication).get(source, type)
                    } catch (e: UnsatisfiedLinkError) {
                        // A failed native lookup yields an empty key, the same result as for an
                        // application that doesn't implement ExtendedStatusListener.
                        e.printStackTrace()
                        ""
                    }
                } else ""
            } else ""
        }
    }
}
