/*
 * Coordinates banner, interstitial, native and app open ads for the application, and a
 * self-promotion screen that can be shown when no interstitial is. Each ad kind loads by walking a
 * ListIterator over adProviders: a provider hands out a slot for the kind, the slot's entries map
 * a placement number to an ad entry, and a continuation built from the same iterator, the
 * provider's index and the load arguments is passed to that entry. The ad load methods first ask
 * canShowAds, so nothing is requested without consent outside exempt regions. Process lifecycle
 * events trigger the app open ad on return to the foreground. resetState clears the shared flags,
 * the exit-rate banner and every slot between sessions.
 */
package ads.promotion

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.revenue.AdAdapterRegistry
import app.ads.AppOpenAdManager
import app.ads.AppOpenCallback
import app.callbacks.DefaultResultCallback
import app.callbacks.ErrorListener
import app.callbacks.ResultCallback
import ads.banner.AdStrategy
import cache.SparseCache
import app.callbacks.ExtendedStatusListener
import app.callbacks.StatusListener
import com.fenvaro.promotion.ads.helper.AppOpenAdsActivity
import com.fenvaro.promotion.ads.admob.R
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import config.AdsConfigHolder
import loader.AppOpenAdEntry
import entry.AppOpenLoadCallback
import entry.BannerLoadFallback
import entry.InterstitialLoadFallback
import c6.NativeAdEntry
import frequency.AdFrequencyLimiter
import model.AdHolder
import holder.InstanceHolder
import interstitial.AdmobInterstitialAd
import ads.InterstitialAd2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity
import net.fenvaro.android.xmlparser.activity.ExitRateActivity
import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity
import net.fenvaro.android.xmlparser.activity.ReInstallActivity
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import app.promotion.PromotionHelper
import region.RegionChecker
import slot.AdSlot
import slot.AdStrategyBase
import slot.AppOpenSlot
import slot.InterstitialSlot
import slot.NativeSlot
import util.PromotionUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor registers an ActivityTracker for activity callbacks and adds this object as a
 * process lifecycle observer, so each instance created adds one more pair of observers.
 */
class PromotionAdsManager(@JvmField val application: Application) : LifecycleEventObserver {

    /**
     * Holds app_open_time, the app open counter read at process ON_CREATE and written back by
     * resetState.
     */
    @JvmField val preferences: SharedPreferences =
        application.getSharedPreferences("ads_helper_config", 0)
    /**
     * Container created by showExitRateBanner for the exit-rate banner; clearBannerView empties it
     * and sets it to null.
     */
    @JvmField var bannerContainer: FrameLayout? = null
    /**
     * Released and set to null by clearBannerView.
     */
    @JvmField var currentAdHolder: AdHolder? = null
    /**
     * 2 when the application implements ExtendedStatusListener, otherwise 4; used as the
     * AdFrequencyLimiter argument unless the application implements IAdsHelperConfig.
     */
    val adMode: Int
    /**
     * Loaded from app_open_time at process ON_CREATE; each resetState call adds one and persists
     * it.
     */
    var appOpenLaunchCount: Int = 0
    /**
     * Set by preloadAds after a pass that throws nothing, so the WebView and SDK setup run once
     * per session; resetState clears it.
     */
    @JvmField var webViewPreloaded: Boolean = false
    @JvmField var appOpenPending: Boolean = false
    var showingAd: Boolean = false
    @JvmField var appOpenShowing: Boolean = false
    /**
     * Providers tried in list order by the load methods. After construction it holds one
     * AdAdapterRegistry when the application implements ExtendedStatusListener and is empty
     * otherwise.
     */
    @JvmField val adProviders: ArrayList<SparseCache> = ArrayList()
    /**
     * Activities on which a return to the foreground does not start the app open ad;
     * onStateChanged matches them by the activity's exact runtime class.
     */
    @JvmField val excludedActivities: ArrayList<Class<*>> = ArrayList()
    @JvmField val adCache = MutableStateFlow(false)
    val appOpenEnabled: Boolean = true
    /**
     * Consent state from the User Messaging Platform, consulted by canShowAds outside
     * consent-exempt regions.
     */
    @JvmField val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(application)
    /**
     * Counter state for showPromotionInterstitial; resetState replaces it with a new limiter built
     * from the same argument, which restarts the counting.
     */
    @JvmField var frequencyLimiter: AdFrequencyLimiter
    /**
     * Cleared by resetState.
     */
    @JvmField val preloading: AtomicBoolean = AtomicBoolean(false)
    @JvmField val requestLimiter = MutableSharedFlow<Any>()
    /**
     * The foreground activity, read 100 ms after ON_START; held weakly so a finished activity can
     * still be collected, and a null value means no app open ad is tried.
     */
    @JvmField var activityRef: WeakReference<Activity>? = null
    /** The consent info update was sent from the main screen in this process. */
    @JvmField var consentRequested: Boolean = false
    /** A screen left for a system settings page: the next return to the foreground gets no app open ad. */
    @JvmField var returningFromSettings: Boolean = false

    /**
     * Providers and excluded screens are filled only for applications implementing
     * ExtendedStatusListener; any other application gets adMode 4 and no providers, so its ad load
     * methods find nothing to try.
     */
    init {
        if (application is ExtendedStatusListener) {
            this.adProviders.clear()
            this.adMode = 2
            val upperCase = Locale.getDefault().country.uppercase(Locale.getDefault())
            if (!TextUtils.isEmpty(upperCase) && TextUtils.equals("RU", upperCase)) {
            }
            // One registry whose entries map keys 0 to 3 to modules built by PromotionHelper.
            val arrayList = ArrayList<SparseCache>()
            val adAdapterRegistry = AdAdapterRegistry()
            val array = adAdapterRegistry.entries
            array.put(0, PromotionHelper(19).createModule())
            array.put(1, PromotionHelper(21).createModule())
            array.put(2, PromotionHelper(23).createModule())
            array.put(3, PromotionHelper(25).createModule())
            arrayList.add(adAdapterRegistry)
            this.excludedActivities.clear()
            // The screen that hosts an app open ad is excluded, so returning to the foreground on
            // it does not start another app open ad.
            this.excludedActivities.add(AppOpenAdsActivity::class.java)
            for (provider in arrayList) {
                this.adProviders.add(provider)
                // AdActivity is added once per provider; with the single registry it appears once.
                this.excludedActivities.addAll(listOf(AdActivity::class.java))
            }
            // Launch, gift, exit-rate, feedback and reinstall screens also never trigger the app
            // open ad.
            val objectArrayList = ArrayList<Class<*>>()
            objectArrayList.add(AbstractLaunchActivity::class.java)
            objectArrayList.add(GiftWithGameActivity::class.java)
            objectArrayList.add(ExitRateActivity::class.java)
            objectArrayList.add(FeedbackActivity::class.java)
            objectArrayList.add(ReInstallActivity::class.java)
            this.excludedActivities.addAll(objectArrayList)
        } else {
            this.adMode = 4
        }
        // IAdsHelperConfig applications always get 2; others get adMode. So an
        // ExtendedStatusListener application gets 2 either way, and any other application gets 4
        // unless it implements IAdsHelperConfig.
        this.frequencyLimiter = if (application is IAdsHelperConfig) {
            AdFrequencyLimiter(2)
        } else {
            AdFrequencyLimiter(this.adMode)
        }
        // Registered only after every field is set. addObserver replays the events up to the
        // current process state at once, so onStateChanged can run before the constructor returns.
        this.application.registerActivityLifecycleCallbacks(ActivityTracker(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * ON_CREATE restores the app open counter. ON_START waits 100 ms on the main thread, then
     * shows the app open ad on the activity in activityRef unless a settings round trip is flagged
     * or the activity's class is excluded.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            appOpenLaunchCount = this.preferences.getInt("app_open_time", 0)
        } else if (event == Lifecycle.Event.ON_START) {
            // Give the foreground activity a moment before trying the app open ad
            Handler(Looper.getMainLooper()).postDelayed({
                val activity = activityRef?.get()
                // Checked before the activity, so the flag is consumed on this start even when no
                // activity is held, and it suppresses exactly one foreground return.
                if (returningFromSettings) {
                    returningFromSettings = false
                    return@postDelayed
                }
                if (activity != null && !excludedActivities.contains(activity.javaClass)) {
                    launchAppOpenActivity(activity)
                }
            }, 100L)
        }
    }

    /**
     * Consent-exempt regions skip the UMP check; elsewhere ads may be requested only when
     * consentInformation allows it. Banner, interstitial and native loads return early on false
     * without calling any callback, and showAppOpen and launchAppOpenActivity also check it.
     */
    fun canShowAds(): Boolean {
        val application = application
        if (RegionChecker.isConsentExempt(application)) {
            return true
        }
        return consentInformation.canRequestAds()
    }

    /**
     * Primary banner, placement 200, with no callback.
     */
    fun showBanner(context: Context, viewGroup: FrameLayout) {
        showBannerAd(context, viewGroup)
    }

    /**
     * Starts the banner chain at the first provider for placement 200, with an empty scenario,
     * order -1 and zero margins. It does nothing when there are no providers.
     */
    fun showBannerAd(
        context: Context,
        frameLayout: FrameLayout,
        backupCallbacks: DefaultResultCallback? = null
    ) {
        if (adProviders.isNotEmpty()) {
            loadBannerAd(
                context,
                adProviders.listIterator(),
                frameLayout,
                200,
                "",
                -1,
                0,
                0,
                backupCallbacks
            )
        }
    }

    /** The secondary banner (placement 205), as the backup screen shows it; onLoaded runs once it has loaded. */
    fun showBannerAd(context: Context, frameLayout: FrameLayout, onLoaded: () -> Unit) {
        // Failures reach the empty onError, so onLoaded runs only when a result arrives.
        showSecondaryBanner(context, frameLayout, object : DefaultResultCallback {
            override fun onResult(result: Any?) = onLoaded()
            override fun onError(error: String?) {}
        })
    }

    /** The banner (placement 200); onLoaded runs once it has loaded. */
    fun showBanner(context: Context, viewGroup: FrameLayout, onLoaded: () -> Unit) {
        showBannerAd(context, viewGroup, object : DefaultResultCallback {
            override fun onResult(result: Any?) = onLoaded()
            override fun onError(error: String?) {}
        })
    }

    /**
     * Same chain as showBannerAd, but for placement 205.
     */
    fun showSecondaryBanner(
        context: Context,
        frameLayout: FrameLayout,
        backupCallbacks: DefaultResultCallback? = null
    ) {
        if (adProviders.isNotEmpty()) {
            loadBannerAd(
                context,
                adProviders.listIterator(),
                frameLayout,
                205,
                "",
                -1,
                0,
                0,
                backupCallbacks
            )
        }
    }

    /**
     * Only starts loading the placement-100 interstitial from the first provider. Showing happens
     * in showInterstitialAd once isInterstitialReady finds a holder.
     */
    fun showInterstitial(context: Context) {
        if (adProviders.isNotEmpty()) {
            loadInterstitialAd(context, adProviders.listIterator(), 100, null)
        }
    }

    /**
     * Sets appOpenShowing and starts loading placement 500 with the application as context; like
     * showInterstitial, it only loads. loadAppOpenAd does not check consent itself, so this
     * method's canShowAds call is the consent check on this path.
     */
    fun showAppOpen() {
        if (canShowAds() && appOpenEnabled) {
            appOpenShowing = true
            loadAppOpenAd(application, adProviders.listIterator(), 500, null)
        }
    }

    /**
     * For each provider whose placement-500 entry reports an available ad, showAppOpenAd is
     * called. That method walks all providers itself, and an entry's showing flag stops a second
     * show of the same ad.
     */
    fun launchAppOpenActivity(activity: Activity) {
        if (canShowAds()) {
            for (t in adProviders) {
                val adSlot = t.createItem(4)
                val adStrategyBase = if (adSlot is AppOpenSlot) adSlot else null
                if (adStrategyBase != null) {
                    val array = adStrategyBase.entries
                    val adEntry = array.get(500, null) as AppOpenAdEntry?
                    if (adEntry != null && adEntry.isAvailable(activity)) {
                        val adEntry2 = array.get(500, null) as AppOpenAdEntry?
                        if (adEntry2 != null) {
                            FrameLayout(activity)
                            showAppOpenAd(activity, null)
                        } else {
                            activity.startActivityForResult(Intent(activity, AppOpenAdsActivity::class.java), 4369)
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries one provider per call. It takes the next provider, builds an AdLoadChainCallback that
     * holds the iterator, that provider's index and every load argument, and hands it to the
     * banner entry for the placement. When the iterator is exhausted, or the provider's kind-0
     * item is not an AdStrategyBase, this call returns without calling anything.
     */
    fun loadBannerAd(
        context: Context,
        listIterator: ListIterator<SparseCache>,
        viewGroup: ViewGroup,
        placement: Int,
        scenario: String,
        order: Int,
        topMargin: Int,
        bottomMargin: Int,
        callback: DefaultResultCallback?
    ) {
        if (!canShowAds()) {
            return
        }
        if (listIterator.hasNext()) {
            // Read before next(), so it is the index of the provider being tried.
            val nextIndex = listIterator.nextIndex()
            val adSlot = listIterator.next().createItem(0)
            val bannerSlot = if (adSlot is AdStrategyBase) adSlot else null
            if (bannerSlot != null) {
                val continuation = AdLoadChainCallback(
                    callback, nextIndex, this, context, listIterator, viewGroup,
                    placement, scenario, order, topMargin, bottomMargin
                )
                // The placement selects the entry: 200 from showBannerAd, 205 from
                // showSecondaryBanner, and 203 or 204 from showExitRateBanner.
                val bannerEntry = bannerSlot.entries.get(placement, null) as AdStrategy?
                if (bannerEntry != null) {
                    val bannerAd = bannerEntry
                    val applicationContext = context.applicationContext
                    // When the app reports ads disabled, the continuation gets a null result and
                    // no view is created.
                    if (applicationContext is Application) {
                        if (applicationContext is ExtendedStatusListener &&
                            !(applicationContext as AbstractApplication).isAdsEnabled()
                        ) {
                            continuation.onResult(null)
                            return
                        }
                    }
                    // A muted AdView whose size comes from the entry for this context.
                    val adView = AdView(context)
                    adView.setAdSize(bannerAd.getAdSize(Int.MIN_VALUE, context))
                    adView.zza().mute(true)
                    // Registering the container in pending lets removeBannerAd take it out before
                    // the load finishes.
                    bannerAd.pending.add(viewGroup)
                    // Returns the ad unit id and the view to load into. An empty id means the
                    // entry is prepared and requests an id first; otherwise it loads directly,
                    // with a BannerLoadFallback that carries the same arguments.
                    val (adUnitId, loadedView) = bannerAd.createAdForView(context, adView)
                    // 4628 selects the AdMob source of the ad unit id
                    if (TextUtils.isEmpty(adUnitId)) {
                        bannerAd.prepare(context)
                        bannerAd.requestAd(context, 4628, viewGroup, loadedView, order, topMargin, bottomMargin, continuation)
                    } else {
                        bannerAd.loadAd(
                            viewGroup, loadedView, order, topMargin, bottomMargin, continuation,
                            BannerLoadFallback(
                                bannerAd, context, 4628, viewGroup, loadedView,
                                order, topMargin, bottomMargin, continuation, 1
                            )
                        )
                    }
                } else {
                    // A missing entry is reported to the continuation's onError, with the
                    // placement number in the message.
                    continuation.onError("Banner " + placement + " not exit")
                }
            }
        }
    }

    /**
     * Releases the previous exit-rate banner, puts a new FrameLayout in bannerContainer and loads
     * placement 203 or 204 into it. The caller's callback is wrapped in AdLoadedDispatcher. Only
     * one exit-rate container is held at a time, and nothing happens without providers.
     */
    fun showExitRateBanner(context: Context, scenario: String, order: Int, callback: DefaultResultCallback?) {
        if (adProviders.isEmpty()) {
            return
        }
        clearBannerView()
        bannerContainer = FrameLayout(context)
        val resources = context.resources
        // 250 dp converted to pixels; unit 1 of applyDimension is COMPLEX_UNIT_DIP.
        val minHeight = TypedValue.applyDimension(1, 250f, context.resources.displayMetrics).toInt()
        val heightPixels = resources.displayMetrics.heightPixels
        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Use the smaller banner when the space left below the dialog content is too small
        val placement = if (heightPixels - (if (identifier > 0) context.resources.getDimension(identifier).toInt() else 0) -
            resources.getDimensionPixelSize(R.dimen.promotion_ads_exit_rate_dialog_content_height) < minHeight
        ) 203 else 204
        val listIterator = adProviders.listIterator()
        // Not null, because it was assigned a few lines above on the same thread.
        val frameLayout = bannerContainer!!
        loadBannerAd(
            context, listIterator, frameLayout, placement, scenario, order, 0, 0,
            AdLoadedDispatcher(this, callback)
        )
    }

    /**
     * Same one-provider-per-call chain as loadBannerAd, with AdLoadFailureChain as the
     * continuation. When the app reports ads disabled, the method returns without calling the
     * continuation.
     */
    fun loadInterstitialAd(
        context: Context,
        listIterator: ListIterator<SparseCache>,
        placement: Int,
        callback: ResultCallback?
    ) {
        if (!canShowAds()) {
            return
        }
        if (listIterator.hasNext()) {
            val nextIndex = listIterator.nextIndex()
            val adSlot = listIterator.next().createItem(1)
            val interstitialSlot = if (adSlot is InterstitialSlot) adSlot else null
            if (interstitialSlot != null) {
                val continuation = AdLoadFailureChain(callback, nextIndex, this, context, listIterator, placement)
                val interstitialAdEntry = interstitialSlot.entries.get(placement, null) as InterstitialAd2?
                if (interstitialAdEntry != null) {
                    val interstitialAd = interstitialAdEntry
                    val applicationContext = context.applicationContext
                    if (applicationContext is Application) {
                        if (applicationContext is ExtendedStatusListener &&
                            !(applicationContext as AbstractApplication).isAdsEnabled()
                        ) {
                            return
                        }
                    }
                    // Set before the request, so hasPendingInterstitial reports this load for
                    // placement 100.
                    interstitialAd.pending = true
                    // Interstitial entries must be AdmobInterstitialAd; the cast throws
                    // ClassCastException for any other InterstitialAd2.
                    val admobInterstitialAd = interstitialAd as AdmobInterstitialAd
                    // The entry's format picks the key the ad unit id is read with, with a third
                    // branch for 0, 1 and any other value.
                    val adId = when (admobInterstitialAd.format) {
                        0 -> admobInterstitialAd.getAdsKey(context, 4628, 5320)
                        1 -> admobInterstitialAd.getAdsKey(context, 4628, 5323)
                        else -> admobInterstitialAd.getAdsKey(context, 4628, 5326)
                    }
                    // An empty id means prepare, then request; otherwise the ad loads directly,
                    // with InterstitialLoadFallback built from the same continuation.
                    if (TextUtils.isEmpty(adId)) {
                        interstitialAd.prepare(context)
                        interstitialAd.requestAd(context, 4628, continuation)
                    } else {
                        interstitialAd.loadAd(
                            context, adId, continuation,
                            InterstitialLoadFallback(interstitialAd, context, 4628, continuation, 1)
                        )
                    }
                } else {
                    continuation.onError("InterstitialAd " + placement + " not exit")
                }
            }
        }
    }

    /**
     * Native counterpart of the chain. The entry does all the loading, taking an AdLoadChainLink
     * that wraps the caller's link together with the iterator and arguments.
     */
    fun loadNativeAd(
        context: Context,
        listIterator: ListIterator<SparseCache>,
        viewGroup: ViewGroup,
        placement: Int,
        scenario: String,
        order: Int,
        topMargin: Int,
        callback: AdLoadChainLink?
    ) {
        if (!canShowAds()) {
            return
        }
        if (listIterator.hasNext()) {
            val nextIndex = listIterator.nextIndex()
            val adSlot = listIterator.next().createItem(2)
            val nativeSlot = if (adSlot is NativeSlot) adSlot else null
            if (nativeSlot != null) {
                val continuation = AdLoadChainLink(
                    callback, nextIndex, this, context, listIterator, viewGroup,
                    placement, scenario, order, topMargin
                )
                val nativeAdEntry = nativeSlot.entries.get(placement, null) as NativeAdEntry?
                if (nativeAdEntry != null) {
                    nativeAdEntry.loadAd(context, viewGroup, scenario, topMargin, order, continuation)
                } else {
                    continuation.onError("NativeAd " + placement + " not exit")
                }
            }
        }
    }

    /**
     * Each step checks for null first, so a call with nothing held does nothing.
     */
    fun clearBannerView() {
        currentAdHolder?.release()
        currentAdHolder = null
        bannerContainer?.removeAllViews()
        bannerContainer = null
    }

    /**
     * Ends a session. It adds one to the app open counter and persists it, rebuilds the frequency
     * limiter, clears the preload and app open flags, removes the exit-rate banner and releases
     * every value in each provider's entries, which must be AdSlot.
     */
    fun resetState() {
        appOpenLaunchCount++
        this.appOpenShowing = false
        // apply() writes in the background; the in-memory counter is already updated.
        this.preferences.edit().putInt("app_open_time", this.appOpenLaunchCount).apply()
        val application = this.application
        this.frequencyLimiter = if (application is IAdsHelperConfig) {
            AdFrequencyLimiter(2)
        } else {
            AdFrequencyLimiter(this.adMode)
        }
        this.preloading.set(false)
        // Lets the next preloadAds run its setup again.
        this.webViewPreloaded = false
        this.appOpenPending = false
        this.clearBannerView()
        for (t in this.adProviders) {
            val array = t.entries
            val size = array.size()
            for (i in 0 until size) {
                val value = array.valueAt(i)
                (value as AdSlot).release()
            }
        }
    }

    /**
     * Primary banner, placement 200.
     */
    fun removeBanner(frameLayout: FrameLayout) {
        removeBannerAd(frameLayout, 200)
    }

    /**
     * In every provider, detaches one container from the banner entry for the placement. The
     * container is dropped from pending, and if a view was already loaded into it, that view is
     * released, the container emptied and the map entry removed.
     */
    fun removeBannerAd(frameLayout: FrameLayout, placement: Int) {
        for (t in this.adProviders) {
            val adSlot = t.createItem(0)
            val adStrategyBase = if (adSlot is AdStrategyBase) adSlot else null
            if (adStrategyBase != null) {
                val bannerEntry = adStrategyBase.entries.get(placement, null) as AdStrategy?
                if (bannerEntry != null) {
                    val bannerAd: AdStrategy = bannerEntry
                    val containers = bannerAd.pending
                    if (containers.contains(frameLayout)) {
                        containers.remove(frameLayout)
                    }
                    val linkedHashMap = bannerAd.adViews
                    val loadedView = linkedHashMap[frameLayout]
                    if (loadedView != null) {
                        loadedView.release()
                        frameLayout.removeAllViews()
                        linkedHashMap.remove(frameLayout)
                    }
                }
            }
        }
    }

    /**
     * Must run on the main thread, since a WebView may only be created there; the throwaway
     * WebView loads its code up front. MobileAds.initialize is then launched on the IO dispatcher
     * once per provider. A provider that is not an AdAdapterRegistry makes the cast throw; the
     * catch prints the error and leaves webViewPreloaded false, so a later call tries again.
     */
    fun preloadAds() {
        val context = this.application
        try {
            if (!this.webViewPreloaded) {
                WebView(context)
                for (next in this.adProviders) {
                    next as AdAdapterRegistry
                    GlobalScope.launch(Dispatchers.IO) {
                        MobileAds.initialize(context)
                    }
                }
                this.webViewPreloaded = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True as soon as any provider's placement-500 entry reports an available ad for this context.
     */
    fun isAppOpenAvailable(context: Context): Boolean {
        val iterator = this.adProviders.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val adSlot = next.createItem(4)
            val adStrategyBase = if (adSlot is AppOpenSlot) adSlot else null
            if (adStrategyBase != null) {
                val adEntry = adStrategyBase.entries.get(500, null) as AppOpenAdEntry?
                if (adEntry != null && adEntry.isAvailable(context)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Ready means some provider's entry for the placement holds a non-null holder; the pending
     * flag is not looked at.
     */
    fun isInterstitialReady(placement: Int): Boolean {
        val iterator = this.adProviders.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val adSlot = next.createItem(1)
            val adStrategyBase = if (adSlot is InterstitialSlot) adSlot else null
            if (adStrategyBase != null) {
                val interstitialAdEntry = adStrategyBase.entries.get(placement, null) as InterstitialAd2?
                if (interstitialAdEntry != null && interstitialAdEntry.holder != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Looks only at placement 100, whichever placement loadInterstitialAd was given.
     */
    fun hasPendingInterstitial(): Boolean {
        val iterator = this.adProviders.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val adSlot = next.createItem(1)
            val adStrategyBase = if (adSlot is InterstitialSlot) adSlot else null
            if (adStrategyBase != null) {
                val interstitialAdEntry = adStrategyBase.entries.get(100, null) as InterstitialAd2?
                if (interstitialAdEntry != null && interstitialAdEntry.pending) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The request is skipped when the entry already has an available ad or is loading. loading is
     * set before the request, so two calls in a row (for example showAppOpen twice) send one
     * request. In the skipped case, the continuation built above is never called.
     */
    fun loadAppOpenAd(
        context: Context,
        listIterator: ListIterator<SparseCache>,
        placement: Int,
        appOpenCallback: AdLoadRetryChain?
    ) {
        if (listIterator.hasNext()) {
            val nextIndex = listIterator.nextIndex()
            val next = listIterator.next()
            val adSlot = next.createItem(4)
            val adStrategyBase = if (adSlot is AppOpenSlot) adSlot else null
            if (adStrategyBase != null) {
                val continuation = AdLoadRetryChain(
                    appOpenCallback, nextIndex,
                    this,
                    context, listIterator, placement
                )
                val adEntry = adStrategyBase.entries.get(placement, null) as AppOpenAdEntry?
                if (adEntry != null) {
                    // Entries at app open placements must be AppOpenAdManager; the cast throws
                    // otherwise.
                    val appOpenAdManager = adEntry as AppOpenAdManager
                    if (!appOpenAdManager.isAvailable(context) && !appOpenAdManager.loading) {
                        appOpenAdManager.loading = true
                        // The key for the app open ad unit id is fixed, unlike the interstitial's
                        // choice by format.
                        val adId = AppOpenAdManager.getAdsKey(context, 4628, 8320)
                        if (TextUtils.isEmpty(adId)) {
                            appOpenAdManager.prepare(context)
                            appOpenAdManager.requestAd(context, 4628, continuation)
                        } else {
                            val callback = AppOpenLoadCallback(
                                appOpenAdManager, context, 4628,
                                continuation,
                                1
                            )
                            appOpenAdManager.loadAd(
                                context,
                                adId, continuation, callback
                            )
                        }
                    }
                } else {
                    continuation.onError("AppOpenAd " + placement + " not exit")
                }
            }
        }
    }

    /**
     * Shows the loaded ad from each provider whose placement-500 entry is not showing and is
     * available. showing is set before show(), so a second call while the ad is on screen is
     * ignored. AppOpenCallback wraps an AdStateCallback that carries the caller's ErrorListener.
     */
    fun showAppOpenAd(activity: Activity, appOpenShowCallback: ErrorListener?) {
        val iterator = this.adProviders.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val adSlot = next.createItem(4)
            val adStrategyBase = if (adSlot is AppOpenSlot) adSlot else null
            if (adStrategyBase != null) {
                // A new AdStateCallback is built for each provider, even when nothing ends up
                // shown.
                val appOpenShowListener = AdStateCallback(
                    this,
                    appOpenShowCallback
                )
                val adEntry = adStrategyBase.entries.get(500, null) as AppOpenAdEntry?
                if (adEntry != null) {
                    val appOpenAdManager = adEntry as AppOpenAdManager
                    if (!appOpenAdManager.showing && appOpenAdManager.isAvailable(activity)) {
                        val appOpenAd = appOpenAdManager.ad
                        if (appOpenAd != null) {
                            appOpenAdManager.showing = true
                            appOpenAd.fullScreenContentCallback = AppOpenCallback(0, appOpenAdManager, appOpenShowListener)
                            appOpenAd.show(activity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides on each call whether to show the placement-100 interstitial, the self-promotion
     * screen, or nothing, and returns true only when one was started. The limiter's interval and
     * count act as a counter. A ready ad shows on the first call and afterwards whenever count is
     * a multiple of interval; after each ad, interval grows by one and count restarts at 1, so the
     * gaps between ads grow.
     */
    fun showPromotionInterstitial(
        activity: Activity,
        scenario: String,
        firstShow: Boolean,
        statusListener: StatusListener?
    ): Boolean {
        var shown = false
        val hasTarget = isInterstitialReady(100)
        val application = this.application
        // Only for IAdsHelperConfig applications: true when the current promoted item's first
        // banner file exists under PromotionHelper.path. An index past the end of the list falls
        // back to the first item.
        val isExist = if (application is IAdsHelperConfig) {
            val promotionList = PromotionHelper.promotionList
            if (promotionList != null && promotionList.isNotEmpty()) {
                val i2 = if (promotionList.size <= PromotionHelper.index) {
                    promotionList[0]
                } else {
                    promotionList[PromotionHelper.index]
                }
                if (i2 != null) {
                    val bannerPath = "${i2.packageName}.icon_bannerPath"
                    val path = "${PromotionHelper.path}$bannerPath"
                    File(path).exists()
                } else {
                    false
                }
            } else {
                false
            }
        } else false
        val frequencyLimiter = frequencyLimiter
        // Example, starting from interval 0 with an ad always ready: call 1 sets interval 1 and
        // count 1 and shows; call 2 finds 1 % 1 == 0, sets interval 2 and shows; call 3 only
        // raises count to 2; call 4 finds 2 % 2 == 0 and shows, leaving interval 3.
        if (hasTarget) {
            if (frequencyLimiter.interval == 0) {
                frequencyLimiter.interval++
                frequencyLimiter.count = 1
                // A failed show returns false at once; the promotion screen is not tried in its
                // place.
                return showInterstitialAd(activity, scenario, firstShow, statusListener)
            } else {
                val i = frequencyLimiter.count
                val i2 = frequencyLimiter.interval
                if (i % i2 == 0) {
                    frequencyLimiter.interval++
                    frequencyLimiter.count = 1
                    return showInterstitialAd(activity, scenario, firstShow, statusListener)
                } else {
                    frequencyLimiter.count++
                }
            }
        } else if (frequencyLimiter.interval != 0) {
            val i2 = frequencyLimiter.count
            val i3 = frequencyLimiter.interval
            // With no ad ready, count keeps moving toward the next multiple but stops there. For
            // example, with interval 2 and count 2 it stays 2, so the next ready ad shows at once.
            if (i2 % i3 != 0) {
                frequencyLimiter.count++
            }
        }
        // skipPromotion turns the promotion screen off entirely.
        if (frequencyLimiter.skipPromotion) return false
        val i4 = frequencyLimiter.count
        // Count 0 is only reached before any counting has started. The promotion then needs its
        // banner file; interval is raised and count moved to promotionPosition, so this call goes
        // on to the screen.
        if (i4 == 0) {
            if (!isExist) return false
            frequencyLimiter.interval++
            frequencyLimiter.count = frequencyLimiter.promotionPosition()
        } else if (i4 != frequencyLimiter.promotionPosition()) return false
        val application2 = this.application
        if (application2 is IAdsHelperConfig) {
            // Handed to the promotion screen as its dismiss listener.
            val listener = AdCallbackDelegate(statusListener, 0)
            if (!PromotionHelper.isShowing(activity)) {
                val promotionList = PromotionHelper.promotionList
                if (promotionList != null && promotionList.isNotEmpty() && PromotionUtils.canShow(activity)) {
                    val item = if (PromotionHelper.promotionList.size <= PromotionHelper.index) {
                        PromotionHelper.promotionList[0]
                    } else {
                        PromotionHelper.promotionList[PromotionHelper.index]
                    }
                    // The running app itself, or an item with an empty package name, is never
                    // promoted.
                    if (item != null && !TextUtils.equals(item.packageName, activity.packageName) &&
                        !TextUtils.isEmpty(item.packageName)
                    ) {
                        if (PromotionHelper.preferences == null) {
                            PromotionHelper.preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                        }
                        // A new promoted app restarts the dialog counter
                        if (item.packageName != PromotionHelper.preferences!!.getString("start_dialog_packagename", "")) {
                            PromotionHelper.dialogTimes = 0
                            val editor = PromotionHelper.preferences!!.edit()
                            editor.putInt("start_dialog_times", PromotionHelper.dialogTimes)
                            editor.putString("start_dialog_packagename", item.packageName)
                            editor.apply()
                        }
                        // Keeps the stored start_dialog_times one above the in-memory dialogTimes;
                        // for example, dialogTimes 4 stores 5. dialogTimes itself is not changed
                        // here.
                        if (PromotionHelper.preferences!!.getInt("start_dialog_times", 0) - PromotionHelper.dialogTimes != 1) {
                            PromotionHelper.preferences!!.edit()
                                .putInt("start_dialog_times", PromotionHelper.dialogTimes + 1).apply()
                        }
                        val dialogTimes = PromotionHelper.dialogTimes
                        // Only even values below 10 let the screen show: 0, 2, 4, 6 and 8.
                        if (dialogTimes < 10 && dialogTimes % 2 == 0) {
                            var bannerIndex: Int
                            val withoutBanner: Boolean
                            // With no banners, the text-only layout is used. With both banners,
                            // index 0 or 1 picks a banner and index 2, offered only when there is
                            // promotion text, drops the banner. With one banner, index 0 keeps a
                            // banner, and index 1 drops it only when there is promotion text.
                            if (TextUtils.isEmpty(item.banner) && TextUtils.isEmpty(item.banner2)) {
                                bannerIndex = 0
                                withoutBanner = true
                            } else if (!TextUtils.isEmpty(item.banner) && !TextUtils.isEmpty(item.banner2)) {
                                val options = booleanArrayOf(false, false, !TextUtils.isEmpty(item.promotionText))
                                bannerIndex = Random(System.currentTimeMillis())
                                    .nextInt(if (TextUtils.isEmpty(item.promotionText)) 2 else 3)
                                withoutBanner = options[bannerIndex]
                            } else {
                                val options = booleanArrayOf(false, !TextUtils.isEmpty(item.promotionText))
                                bannerIndex = Random(System.currentTimeMillis()).nextInt(2)
                                withoutBanner = options[bannerIndex]
                            }
                            var bannerPath = item.packageName + ".icon_bannerPath"
                            var selectedBanner = item.banner
                            if (!withoutBanner) {
                                val banners = arrayOf(selectedBanner, item.banner2)
                                val bannerPaths = arrayOf(
                                    item.packageName + ".icon_bannerPath",
                                    item.packageName + ".icon_bannerPath2"
                                )
                                // Fall back to the other banner when the chosen one is missing
                                if (TextUtils.isEmpty(banners[bannerIndex])) {
                                    if (bannerIndex == 0) {
                                        bannerIndex++
                                    } else {
                                        bannerIndex--
                                    }
                                }
                                // Example: only banner2 is set and index 0 is drawn. banners[0] is
                                // empty, so the index becomes 1, and banner2 with the
                                // .icon_bannerPath2 file is used.
                                selectedBanner = banners[bannerIndex]
                                bannerPath = bannerPaths[bannerIndex]
                            }
                            // Without the banner file on disk, dialogTimes resets to 0 and nothing
                            // is shown. In the text-only case, the first banner path is still the
                            // one checked.
                            if (!File(PromotionHelper.path + bannerPath).exists()) {
                                PromotionHelper.dialogTimes = 0
                            } else {
                                val icon = item.icon
                                val title = item.title
                                val descKey = item.descKey
                                val desc = item.desc
                                val packageName = item.packageName
                                val banner = item.banner
                                // The listener is passed through a static field on the activity
                                // class, so it has to be set before startActivity, and the next
                                // launch overwrites it.
                                PromotionInterstitialActivity.dismissListener = listener
                                val intent = Intent(activity, PromotionInterstitialActivity::class.java)
                                intent.putExtra("path", bannerPath)
                                intent.putExtra("icon", icon)
                                intent.putExtra("title", title)
                                intent.putExtra("desc_key", descKey)
                                intent.putExtra("desc", desc)
                                intent.putExtra("package_name", packageName)
                                // banner carries the chosen banner; banner_path carries the item's
                                // first banner field.
                                intent.putExtra("banner", selectedBanner)
                                intent.putExtra("banner_path", banner)
                                intent.putExtra("without_banner", withoutBanner)
                                activity.startActivity(intent)
                                shown = true
                            }
                        }
                    }
                }
            }
        }
        return shown
    }

    /**
     * Needs a loaded placement-100 interstitial, then offers it to each provider's slot until one
     * reports it shown. AdDelayedCallback carries the caller's listener, bl and the activity.
     */
    fun showInterstitialAd(
        activity: Activity,
        scenario: String,
        bl: Boolean,
        statusListener: StatusListener?
    ): Boolean {
        if (!isInterstitialReady(100)) return false
        val listener = AdDelayedCallback(
            statusListener,
            bl,
            this,
            activity
        )
        val iterator = adProviders.iterator()
        while (iterator.hasNext()) {
            val cache = iterator.next()
            val adSlot = cache.createItem(1)
            val adStrategyBase = adSlot as? InterstitialSlot
            if (adStrategyBase != null) {
                val showed =
                    adStrategyBase.showAd(activity, 100, scenario, listener)
                if (showed) return true
            }
        }
        return false
    }

    companion object {
        /**
         * Declared before holder because companion fields initialize in order. holder reads the
         * factory once at that point, so changing DEFAULT_CONFIG later does not reach it.
         */
        @JvmField
        val DEFAULT_CONFIG: AdsConfigHolder =
            AdsConfigHolder().apply { consentManagerFactory = ConsentManagerFactory.FACTORY }

        /** The manager, built once from the configured factory (PromotionHelper.getAdsManager). */
        @JvmField
        val holder: InstanceHolder = InstanceHolder(DEFAULT_CONFIG.consentManagerFactory)

        /** The app's ads manager (PromotionHelper.getAdsManager). */
        @JvmStatic
        fun getInstance(application: Application): PromotionAdsManager = app.promotion.PromotionHelper.getAdsManager(application)
    }
}
