package app.ads.revenue;

import android.content.Context;

import androidx.activity.g0_2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import builders.CoroutineUtils;

import coroutines.Dispatchers;

import functions.Callback;

import runtime.Intrinsics;

/**
 * Hands each paid event to a RevenueTrackingJob on the app scope's main dispatcher. The ad unit id
 * may be null, as it is for native ads.
 */
public final class PaidEventListener implements OnPaidEventListener {
    public final String adUnitId;
    public final Context context;
    public final Callback responseInfoProvider;

    /**
     * The provider is called inside each job, so it is read at event time rather than at
     * construction.
     */
    public PaidEventListener(Context context, String str, g0_2 responseInfoSource) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.adUnitId = str;
        this.responseInfoProvider = responseInfoSource;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Intrinsics.checkNotNullParameter(adValue, "it");
        CoroutineUtils.launch(AdsConfig.appScope, Dispatchers.mainDispatcher, 0, new RevenueTrackingJob(adValue, this, null), 2);
    }
}
