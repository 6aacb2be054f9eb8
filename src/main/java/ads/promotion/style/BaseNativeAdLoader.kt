/*
 * Loads Google Mobile Ads native ads into a caller's container and renders each one into a
 * NativeAdView inflated from a layout chosen by a subclass. loadAd returns early when the
 * application has ads turned off. Otherwise it picks an ad unit id, first from getAdUnitId and
 * then from getAdsKeyPrimary, and passes it to loadNativeAds with a NativeLoadCallback. When both
 * ids are empty it calls loadNativeAdsFallback instead. loadNativeAds builds the AdLoader, whose
 * RetryCallback receives each loaded NativeAd. populateNativeAdView wraps the layout, wires the
 * close button and calls bindNativeAdViews. The inherited waitingAdLayouts and adLayouts track
 * containers, and destroyAd clears both.
 */
package ads.promotion.style

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat as ResourceCompat

import c6.NativeAdEntry
import c6.NativeLoadCallback

import model.AdHolder

import com.fenvaro.promotion.ads.admob.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView


import entry.AdEntry

import app.callbacks.ExtendedStatusListener

import ads.promotion.AdLoadChainLink

import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Subclasses must supply getLayoutId and may override mediaAspectRatio, createLayoutParams and
 * bindNativeAdViews; loadAd, destroyAd and loadNativeAds are final, so subclasses cannot change
 * the load sequence.
 */
abstract class BaseNativeAdLoader : NativeAdEntry() {
    /**
     * Each call ends in exactly one of three ways: onResult(null), loadNativeAdsFallback, or a
     * single-ad loadNativeAds. The arguments are forwarded by position, so this method's
     * nativeAdEntry becomes the AdChoices placement in loadNativeAds, and its scrollListener
     * becomes the close icon resource.
     */
    final override fun loadAd(
        context: Context,
        viewGroup: ViewGroup,
        scenario: String,
        scrollListener: Int,
        nativeAdEntry: Int,
        loadAdCallback: AdLoadChainLink,
    ) {
        val app = context.applicationContext
        if (app is Application) {
            // Only an application that is an ExtendedStatusListener and reports isAdsEnabled() as
            // false stops here. In that case the container is never added to waitingAdLayouts and
            // the chain link receives null.
            if (app is ExtendedStatusListener && !(app as AbstractApplication).isAdsEnabled()) {
                loadAdCallback.onResult(null)
                return
            }
        }

        // The container is registered before the id lookup and on every later path, fallback
        // included, so destroyAd can drop it while a request is still pending.
        waitingAdLayouts.add(viewGroup)
        val adUnitId = getAdUnitId(context)
        // TextUtils.isEmpty treats both null and "" as missing, and getAdsKey returns "" when it
        // cannot get a key.
        if (TextUtils.isEmpty(adUnitId)) {
            // logTrack runs once for each id that turns out empty, so a case where both ids are
            // missing logs twice.
            logTrack(context)
            val adUnitIdCallback = getAdsKeyPrimary(4628, context)
            if (TextUtils.isEmpty(adUnitIdCallback)) {
                logTrack(context)
                // Neither ad unit id is available
                loadNativeAdsFallback(
                    4628,
                    1,
                    nativeAdEntry,
                    scrollListener,
                    context,
                    viewGroup,
                    loadAdCallback,
                    scenario
                )
            } else {
                // Use the ad unit id from getAdsKeyPrimary
                loadNativeAds(
                    context,
                    viewGroup,
                    adUnitIdCallback,
                    1,
                    scenario,
                    nativeAdEntry,
                    scrollListener,
                    loadAdCallback,
                    NativeLoadCallback(
                        4628,
                        nativeAdEntry,
                        scrollListener,
                        0,
                        context,
                        viewGroup,
                        loadAdCallback,
                        this@BaseNativeAdLoader,
                        scenario
                    )
                )
            }
        } else {
            // The fourth NativeLoadCallback argument is 1 when the id came from getAdUnitId and 0
            // when it came from getAdsKeyPrimary; everything else passed is the same on both
            // paths.
            loadNativeAds(
                context,
                viewGroup,
                adUnitId,
                1,
                scenario,
                nativeAdEntry,
                scrollListener,
                loadAdCallback,
                NativeLoadCallback(
                    4628,
                    nativeAdEntry,
                    scrollListener,
                    1,
                    context,
                    viewGroup,
                    loadAdCallback,
                    this@BaseNativeAdLoader,
                    scenario
                )
            )
        }
    }

    /**
     * Calling this on a container that is neither waiting nor mapped does nothing.
     */
    final override fun destroyAd(adsLayout: FrameLayout) {
        // Remove from waiting list
        if (waitingAdLayouts.contains(adsLayout)) {
            waitingAdLayouts.remove(adsLayout)
        }

        // Destroy ad
        val adHolder = adLayouts[adsLayout] as AdHolder?
        if (adHolder != null) {
            // The holder is destroyed before the container's child views are removed and its map
            // entry is dropped.
            adHolder.destroy()
            adsLayout.removeAllViews()
            adLayouts.remove(adsLayout)
        }
    }

    /**
     * countAds reaches only BannerLoadContinuation; the request itself is a single AdLoader.loadAd
     * call, which asks for one ad. The AdLoader is local and is not kept after this method
     * returns.
     */
    final override fun loadNativeAds(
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
        val videoOptions = VideoOptions.Builder().build()
        // setMediaAspectRatio uses the overridable mediaAspectRatio, and the AdChoices corner
        // comes from the scrollListener argument.
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(scrollListener)
            .setMediaAspectRatio(mediaAspectRatio)
            .setVideoOptions(videoOptions)
            .build()
        // The listener passed to withAdListener receives load failures and ad events.
        // RetryCallback receives each loaded NativeAd together with the container, this loader,
        // the close icon and the chain link.
        val adLoader = AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(adOptions)
            .withAdListener(BannerLoadContinuation(nativeAdEntry, primary, countAds))
            .forNativeAd(
                RetryCallback(
                    viewGroup, this, closeIconRes,
                    nativeAdEntry
                )
            ).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Subclasses override this to request a different media aspect ratio constant from the SDK.
     */
    open val mediaAspectRatio: Int
        get() = 2

    /**
     * Returns "" unless the application is an ExtendedStatusListener, in which case it asks
     * AbstractApplication.get(type, source). An UnsatisfiedLinkError from that call is printed and
     * also yields "", which loadAd then treats as a missing id.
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

    /**
     * These params are applied to the NativeAdView itself: full width, with the height wrapping
     * the inflated layout.
     */
    open fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Receives the media's width divided by its height, or 1.0 when the ad has no media content.
     * The returned layout may omit any of the ads_* views that are looked up later; missing ones
     * are skipped.
     */
    abstract fun getLayoutId(aspectRatio: Float): Int

    /**
     * With no chain link, the new view always replaces the container's children. With a link, it
     * replaces them only when canRetry() is true, but onResult(adEntry) is called either way.
     */
    fun populateNativeAdView(
        viewGroup: ViewGroup,
        nativeAd: NativeAd,
        adEntry: AdEntry,
        closeRes: Int,
        adLoadStateListener: AdLoadChainLink?,
    ) {
        val mediaContent = nativeAd.mediaContent
        // For example, 16:9 media gives about 1.78 and square media gives 1.0; a null mediaContent
        // also falls back to 1.0.
        val aspectRatio = mediaContent?.aspectRatio ?: 1.0f
        val context = viewGroup.context
        val nativeAdView = NativeAdView(context)
        nativeAdView.setBackgroundColor(
            ResourceCompat.getColor(
                context,
                R.color.promotion_native_ads_bg_color
            )
        )
        nativeAdView.layoutParams = createLayoutParams()
        // Passing nativeAdView as the parent lets the layout's root params resolve. attachToRoot
        // is false because the view is added explicitly on the next line.
        val adView = LayoutInflater.from(context).inflate(getLayoutId(aspectRatio), nativeAdView, false)
        nativeAdView.addView(adView)
        val view = nativeAdView.findViewById<ImageView>(R.id.ads_close_image_view)
        // A closeRes of 0 hides the close view. Otherwise the view shows that drawable and a click
        // calls cancel() on the chain link, if there is one.
        if (closeRes != 0) {
            if (view != null) {
                view.visibility = View.VISIBLE
                view.setImageResource(closeRes)
                view.setOnClickListener { adLoadStateListener?.cancel() }
            }
        } else {
            if (view != null) {
                view.visibility = View.GONE
            }
        }
        // Assets are bound before the view is attached to the container.
        bindNativeAdViews(nativeAd, nativeAdView)
        if (adLoadStateListener != null) {
            if (adLoadStateListener.canRetry()) {
                viewGroup.removeAllViews()
                viewGroup.addView(nativeAdView)
            }
            adLoadStateListener.onResult(adEntry)
        } else {
            viewGroup.removeAllViews()
            viewGroup.addView(nativeAdView)
        }
    }

    /**
     * Every asset view is optional: an id missing from the layout leaves that view null, and its
     * block is skipped. A missing asset collapses the headline, body, icon and rating views with
     * GONE, while the call to action, advertiser and media frame keep their space with INVISIBLE.
     */
    open fun bindNativeAdViews(
        nativeAd: NativeAd,
        adView: NativeAdView,
    ) {
        // Set the media view.
        val mediaViewLayout = adView.findViewById<FrameLayout>(R.id.ads_media_view_layout)
        if (mediaViewLayout != null) {
            // A fresh MediaView replaces whatever the frame held and fills it. It must be set as
            // adView.mediaView so the SDK renders media into it.
            val mediaView = MediaView(adView.context)
            mediaViewLayout.removeAllViews()
            mediaViewLayout.addView(
                mediaView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            adView.mediaView = mediaView
        }

        // Set other ad assets.
        val headlineView = adView.findViewById<TextView>(R.id.ads_headline_text_view)
        val bodyView = adView.findViewById<TextView>(R.id.ads_body_text_view)
        val callToActionView = adView.findViewById<View>(R.id.ads_call_to_action_button)
        val advertiserView = adView.findViewById<TextView>(R.id.ads_advertiser_text_view)
        val iconView = adView.findViewById<ImageView>(R.id.ads_app_icon_image_view)
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = callToActionView
        adView.iconView = iconView
        adView.advertiserView = advertiserView

        if (adView.headlineView != null) {
            if (nativeAd.headline != null) {
                adView.headlineView!!.visibility = View.VISIBLE
                (adView.headlineView as TextView).text = nativeAd.headline
            } else {
                adView.headlineView!!.visibility = View.GONE
            }
        }

        if (adView.mediaView != null) {
            if (nativeAd.mediaContent != null) {
                if (mediaViewLayout != null) {
                    mediaViewLayout.visibility = View.VISIBLE
                }
                // CENTER_CROP applies when the media is an image, filling the frame and trimming
                // the edges.
                adView.mediaView!!.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
            } else {
                if (mediaViewLayout != null) {
                    mediaViewLayout.visibility = View.INVISIBLE
                }
            }
        }
        if (adView.bodyView != null) {
            if (nativeAd.body != null) {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            } else {
                adView.bodyView!!.visibility = View.GONE
            }
        }
        if (adView.callToActionView != null) {
            // ads_call_to_action_button is looked up as a View but is written as a TextView, so
            // the layout must use a TextView or a subclass such as Button.
            if (nativeAd.callToAction != null) {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            } else {
                adView.callToActionView!!.visibility = View.INVISIBLE
            }
        }
        if (adView.iconView != null) {
            // An icon object whose drawable is null is treated the same as no icon.
            if (nativeAd.icon == null || nativeAd.icon!!.drawable == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                adView.iconView!!.visibility = View.VISIBLE
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            }
        }
        if (adView.starRatingView != null) {
            if (nativeAd.starRating != null) {
                adView.starRatingView!!.visibility = View.VISIBLE
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            } else {
                adView.starRatingView!!.visibility = View.GONE
            }
        }
        if (adView.advertiserView != null) {
            if (nativeAd.advertiser != null) {
                adView.advertiserView!!.visibility = View.VISIBLE
                (adView.advertiserView as TextView).text = nativeAd.advertiser
            } else {
                adView.advertiserView!!.visibility = View.INVISIBLE
            }
        }

        // This call must come after all asset views are assigned, because it registers the ad with
        // the view that now holds them.
        adView.setNativeAd(nativeAd)
    }
}
