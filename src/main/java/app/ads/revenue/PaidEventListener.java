/*
 * Receives AdMob paid events for one ad and launches RevenueTrackingJob in AdsConfig.appScope. It
 * passes itself so the job can read the context, the unit id and the response-info source.
 */
package app.ads.revenue;

import android.content.Context;

import androidx.activity.g0_2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PaidEventListener implements OnPaidEventListener {
    public final String adUnitId;
    public final Context context;
    public final Function0 responseInfoProvider;

    /**
     * The unit id may be null because native ads pass none; only context is null-checked.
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
        // The main dispatcher overrides the scope's IO dispatcher, so the tracking work, including
        // the preference reads, runs on the main thread.
        BuildersKt.launch(AdsConfig.appScope, (CoroutineContext) Dispatchers.getMain(), CoroutineStart.DEFAULT, new RevenueTrackingJob(adValue, this, null));
    }
}
