/*
 * Base for banner placements. Subclasses create the AdView, with its size and ids, and this class
 * loads it and places it. createAd reads the ad unit id for (source, type) from the application
 * and sets it on an AdView. loadAd records the container in pending, attaches a BannerAdListener
 * that holds the container weakly, runs each configurer in AdViewRegistry.adViewAds over the view,
 * and starts the request. placeAd moves a banner into its container. release frees every cached
 * holder and forgets the pending containers.
 */
package ads.banner;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.callbacks.DefaultResultCallback;
import app.callbacks.ExtendedStatusListener;
import cache.AdViewCache;
import callback.AdCallback;
import model.AdHolder;
import net.fenvaro.android.xmlparser.application.AbstractApplication;
import result.AdViewPair;

/**
 * A banner placement: its size, its ad unit keys, its request, and where a loaded banner goes.
 * The containers waiting for a banner and the banner each shows are kept in the AdViewCache maps.
 */
public abstract class AdStrategy extends AdViewCache {

    public abstract AdViewPair createAdView(Context context, View view, int source);

    public abstract AdViewPair createAdViewAlt(Context context, View view, int source);

    public abstract AdViewPair createAdForView(Context context, AdView adView);

    public abstract AdSize getAdSize(int width, Context context);

    /**
     * Subclasses may override this to change the request; the default is a plain request with no
     * extras.
     */
    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Looks up the ad unit id (source, type) from the application and gives it to the view. */
    public final AdViewPair createAd(Context context, View view, int source, int type) {
        String id = "";
        // Keys come from the application object, and only when it is an Application that also
        // implements ExtendedStatusListener.
        Context app = context.getApplicationContext();
        if (app instanceof Application && app instanceof ExtendedStatusListener) {
            // An UnsatisfiedLinkError from get leaves the id empty instead of ending the app.
            try {
                id = ((AbstractApplication) app).get(source, type);
            } catch (UnsatisfiedLinkError e) {
                id = "";
            }
        }
        if (id == null) id = "";
        // An empty id is never set, so the view keeps whatever id it already had. The pair still
        // carries the empty id.
        if (view instanceof AdView && !TextUtils.isEmpty(id)) {
            ((AdView) view).setAdUnitId(id);
        }
        return new AdViewPair(id, view);
    }

    public final void prepare(Context context) {
        if (!MobileAds.initialized) {
            MobileAds.initialize(context.getApplicationContext());
        }
    }

    /** Loads with the second key of the placement; a failure ends at the continuation. */
    public final void requestAd(Context context, int source, ViewGroup container, View view, int order, int topMargin,
                                int bottomMargin, DefaultResultCallback continuation) {
        AdViewPair pair = createAdView(context, view, source);
        // Whatever the listener reports as the error is turned into a string for the continuation.
        loadAd(container, pair.view, order, topMargin, bottomMargin, continuation, new AdCallback() {
            @Override
            public void invoke(Object error) {
                continuation.onError(String.valueOf(error));
            }
        });
    }

    public final void loadAd(ViewGroup container, View view, int order, int topMargin, int bottomMargin,
                             DefaultResultCallback continuation, AdCallback onError) {
        // A container is listed only once, even if several loads start for it.
        if (!pending.contains(container)) {
            pending.add(container);
        }
        AdView adView = (AdView) view;
        // The container is held weakly, so a load that finishes after the screen is gone does not
        // keep the container alive.
        adView.setAdListener(new BannerAdListener(new WeakReference(container), adView, this, order, topMargin,
                bottomMargin, continuation, onError));
        // Each registered configurer is invoked as a Function1 with the AdView before the request
        // starts.
        for (Object configurer : app.ads.revenue.AdViewRegistry.adViewAds.items) {
            ((kotlin.jvm.functions.Function1) configurer).invoke(adView);
        }
        adView.loadAd(buildAdRequest());
    }

    /** Puts the banner into its container, replacing what was there. */
    public void placeAd(ViewGroup container, View view, int order, int topMargin, int bottomMargin, DefaultResultCallback callback) {
        // A view can have only one parent, and addView throws if the view still has one, so the
        // banner is first detached from any earlier container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the banner fills the width and takes its
        // own height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        container.addView(view, params);
        container.setVisibility(View.VISIBLE);
    }

    public final void release() {
        // The loop walks a copy of the values, so the map can change during it without a
        // ConcurrentModificationException.
        for (AdHolder holder : new ArrayList<>(adViews.values())) {
            holder.release();
        }
        adViews.clear();
        pending.clear();
    }
}
