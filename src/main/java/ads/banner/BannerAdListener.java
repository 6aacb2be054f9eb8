/*
 * Handles load results for one banner view. A failure is reported to the load callback as the
 * error's text. A success is first broadcast to the global load listeners and then recorded in the
 * strategy's cache under the container held by the weak reference. The strategy also acts as the
 * cache, with adViews mapping containers to entries and pending holding containers that await an
 * ad. A loaded ad is placed only if its container is still alive and is either already in adViews
 * or marked pending; otherwise the view is destroyed.
 */
package ads.banner;

import android.view.View;
import android.view.ViewGroup;

import app.callbacks.DefaultResultCallback;
import cache.AdViewCache;
import callback.AdCallback;
import entry.AdEntry;
import model.AdHolder;
import interstitial.InterstitialAdLoader;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class BannerAdListener extends AdListener {
    /**
     * Holds the container ViewGroup weakly so a listener that outlives its screen does not keep it
     * alive; a null here at load time means the container is gone.
     */
    public final WeakReference viewRef;
    public final View view;
    public final AdStrategy strategy;
    public final int width;
    public final int height;
    public final int position;
    /**
     * May be null, in which case the ad is placed at once; otherwise placement waits until isReady
     * returns true.
     */
    public final DefaultResultCallback cacheCallback;
    public final AdCallback onLoadCallback;

    public BannerAdListener(WeakReference weakReference, View view, AdStrategy strategy, int width, int height, int position, DefaultResultCallback cacheCallback, AdCallback adCallback) {
        this.viewRef = weakReference;
        this.view = view;
        this.strategy = strategy;
        this.width = width;
        this.height = height;
        this.position = position;
        this.cacheCallback = cacheCallback;
        this.onLoadCallback = adCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "error");
        super.onAdFailedToLoad(loadAdError);
        String string = loadAdError.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // The callback receives the error's string form rather than the error object.
        onLoadCallback.invoke(string);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Every registered load listener hears of the view before the container check, so they are
        // told even when the view is then destroyed.
        Iterator it = InterstitialAdLoader.instance.loadListeners.iterator();
        while (it.hasNext()) {
            ((AdCallback) it.next()).invoke(this.view);
        }
        ViewGroup target = (ViewGroup) this.viewRef.get();
        // Once the container has been collected there is nowhere to show the ad, so the view is
        // destroyed and nothing is cached.
        if (target == null) {
            ((AdView) this.view).destroy();
            return;
        }
        AdViewCache adViewCache = this.strategy;
        boolean containsKey = adViewCache.adViews.containsKey(target);
        View view = this.view;
        int width = this.width;
        int height = this.height;
        int position = this.position;
        DefaultResultCallback callback = this.cacheCallback;
        // The container already has an entry: it leaves pending and its entry is replaced by one
        // that wraps this view.
        if (containsKey) {
            AdHolder holder = (AdHolder) adViewCache.adViews.get(target);
            adViewCache.pending.remove(target);
            AdEntry adEntry = new AdEntry((AdView) view);
            adViewCache.adViews.put(target, adEntry);
            if (holder != null) {
                AdEntry oldEntry = (AdEntry) holder;
                Object oldAd;
                // A kind of 0 marks a banner entry and any other value a native ad; in either case
                // the old ad is compared with the new view.
                switch (oldEntry.kind) {
                    case 0:
                        oldAd = (AdView) oldEntry.ad;
                        break;
                    default:
                        oldAd = (NativeAd) oldEntry.ad;
                        break;
                }
                Object newAd = (AdView) adEntry.ad;
                // The old holder is released only when it wraps a different ad, so an entry that
                // wraps this same view is not released.
                if (!Intrinsics.areEqual(oldAd, newAd)) {
                    holder.release();
                }
            }
            if (callback == null) {
                this.strategy.placeAd(target, view, width, height, position, null);
            } else {
                // The callback receives the new entry first, and placement happens only if it then
                // reports ready; otherwise this call places nothing.
                callback.onResult(adEntry);
                if (callback.isReady()) {
                    this.strategy.placeAd(target, view, width, height, position, callback);
                }
            }
        } else if (adViewCache.pending.contains(target)) {
            // A pending container with no entry gets its first entry here, and there is no old
            // holder to release.
            adViewCache.pending.remove(target);
            AdEntry adEntry = new AdEntry((AdView) view);
            adViewCache.adViews.put(target, adEntry);
            if (callback == null) {
                this.strategy.placeAd(target, view, width, height, position, null);
            } else {
                callback.onResult(adEntry);
                if (callback.isReady()) {
                    this.strategy.placeAd(target, view, width, height, position, callback);
                }
            }
        } else {
            ((AdView) view).destroy();
        }
    }
}
