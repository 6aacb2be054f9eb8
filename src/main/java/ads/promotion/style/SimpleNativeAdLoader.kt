/*
 * Loads several native ads in one Google Mobile Ads request and keeps the AdLoader in a public
 * field. loadNativeAds builds options with muted video and attaches NativeAdsLoadListener, which
 * shares a two-slot counter array and the requested count. Each ad the SDK delivers goes to
 * ContinueWithHandler. getAdsKeyPrimary and getAdsKeySecondary ask the application for a key
 * through getAdsKey, passing 6319 or 6318 as the source.
 */
package ads.promotion.style

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import a1.ContinueWithHandler

import c6.NativeAdEntry

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions


import net.fenvaro.android.xmlparser.application.AbstractApplication

import app.callbacks.ExtendedStatusListener

import ads.promotion.AdLoadChainLink

class SimpleNativeAdLoader : NativeAdEntry() {
    /**
     * The loader is replaced on each loadNativeAds call with a positive count and stays referenced
     * after that method returns.
     */
    @JvmField
    var adLoader: AdLoader? = null

    override fun loadAd(
        context: Context,
        viewGroup: ViewGroup,
        scenario: String,
        type: Int,
        count: Int,
        loadAdCallback: AdLoadChainLink,
    ) {
    }

    override fun destroyAd(adsLayout: FrameLayout) {
    }

    override fun getAdUnitId(context: Context): String {
        throw NullPointerException()
    }

    override fun getAdsKeyPrimary(
        type: Int,
        context: Context,
    ): String {
        return getAdsKey(context, type, 6319)
    }

    override fun getAdsKeySecondary(
        type: Int,
        context: Context,
    ): String {
        return getAdsKey(context, type, 6318)
    }

    override fun loadNativeAds(
        context: Context,
        viewGroup: ViewGroup?,
        adUnitId: String,
        countAds: Int,
        scenario: String,
        scrollListener: Int,
        closeIconRes: Int,
        nativeAdEntry: AdLoadChainLink?,
        primary: Function2<*, *, *>?,
    ) {
        // A zero or negative count returns before anything is built, leaving the previous adLoader
        // in place.
        if (countAds <= 0) {
            return
        }
        // The array is passed by reference, so NativeAdsLoadListener can update both slots across
        // its callbacks.
        val counters = arrayOf(0, 0)
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(scrollListener)
            .setMediaAspectRatio(2)
            .setVideoOptions(videoOptions)
            .build()
        adLoader = AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(adOptions)
            .withAdListener(NativeAdsLoadListener(counters, this, countAds, primary))
            .forNativeAd(ContinueWithHandler(nativeAdEntry, 5))
            .build()
        val adRequest = AdRequest.Builder().build()
        // loadAds requests up to countAds ads in one call, and the SDK delivers each one
        // separately to the forNativeAd handler.
        adLoader!!.loadAds(adRequest, countAds)
    }

    /**
     * Returns "" when the application is not an ExtendedStatusListener or when get throws
     * UnsatisfiedLinkError.
     */
    fun getAdsKey(
        context: Context,
        type: Int,
        source: Int,
    ): String {
        var adUnitId = ""
        if (context.applicationContext is Application) {
            val app = context.applicationContext as Application
            if (app is ExtendedStatusListener) {
                try {
                    adUnitId = (app as AbstractApplication).get(type, source)
                } catch (error: UnsatisfiedLinkError) {
                    error.printStackTrace()
                }
            }
        }
        return adUnitId
    }
}
