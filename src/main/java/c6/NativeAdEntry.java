package c6;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ads.promotion.AdLoadChainLink;
import kotlin.jvm.functions.Function2;
import model.AdHolder;

/**
 * A native placement: the layouts waiting for an ad, the ad each one shows, and its ad unit keys
 * (its own id, then a primary and a secondary key from the application).
 */
public abstract class NativeAdEntry {
    public final ArrayList<ViewGroup> waitingAdLayouts = new ArrayList<>();
    public final LinkedHashMap<ViewGroup, AdHolder> adLayouts = new LinkedHashMap<>();

    public abstract void loadAd(Context context, ViewGroup viewGroup, String scenario, int scrollListener,
                                int nativeAdEntry, AdLoadChainLink loadAdCallback);

    public abstract void destroyAd(FrameLayout adsLayout);

    public abstract void loadNativeAds(Context context, ViewGroup viewGroup, String adUnitId, int countAds, String scenario,
                                       int scrollListener, int closeIconRes, AdLoadChainLink nativeAdEntry, Function2<?, ?, ?> primary);

    public abstract String getAdUnitId(Context context);

    public abstract String getAdsKeyPrimary(int type, Context context);

    public abstract String getAdsKeySecondary(int type, Context context);

    /** Records that a key was missing for this placement. */
    public void logTrack(Context context) {
        android.util.Log.d("NativeAdEntry", getClass().getSimpleName() + ": no ad unit id");
    }

    /** Neither the own id nor the primary key is set: tries the secondary key, then loads without one. */
    public final void loadNativeAdsFallback(int source, int countAds, int closeIconRes, int scrollListener, Context context,
                                            ViewGroup viewGroup, AdLoadChainLink link, String scenario) {
        String key = getAdsKeySecondary(source, context);
        loadNativeAds(context, viewGroup, key == null ? "" : key, countAds, scenario, scrollListener, closeIconRes, link, null);
    }

    public void release() {
        for (AdHolder holder : new ArrayList<>(adLayouts.values())) {
            holder.release();
        }
        adLayouts.clear();
        waitingAdLayouts.clear();
    }
}
