/*
 * Turns one paid-ad event into analytics. It logs an Ad_Impression_Revenue Firebase event, plus a
 * Meta AdImpression event when the install referrer came from Meta and Meta credentials are
 * configured. For USD events it also updates two running totals in the shared prefs: one is
 * reported as Total_Ads_Revenue_001 each time it reaches a cent, and the other is summed per
 * calendar day and reported as DailyAdsRevenue when a later event arrives on another date.
 */
package app.ads.revenue;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvaro.promotion.ads.admob.R;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RevenueTrackingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the coroutine scope the job runs in; invokeSuspend locks on it around the
     * cent accumulator.
     */
    public Object scope;
    public final AdValue adValue;
    public final PaidEventListener cmp;

    public RevenueTrackingJob(AdValue adValue, PaidEventListener cmp, Continuation continuation) {
        super(2, continuation);
        this.adValue = adValue;
        this.cmp = cmp;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RevenueTrackingJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each run gets a fresh instance that copies the ad value and listener and stores the
        // scope, so the launched copy, not the prototype, executes.
        RevenueTrackingJob revenueTrackingJob = new RevenueTrackingJob(this.adValue, this.cmp, continuation);
        revenueTrackingJob.scope = scope;
        return revenueTrackingJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        long valueMicros = this.adValue.getValueMicros();
        String currencyCode = this.adValue.getCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(currencyCode, "getCurrencyCode(...)");
        double d = 1000000;
        // Converts micros to currency units, e.g. 1500 micros gives 0.0015.
        double d2 = valueMicros / d;
        Bundle bundle = new Bundle();
        bundle.putDouble("value", d2);
        bundle.putString("currency", currencyCode);
        int precisionType = this.adValue.getPrecisionType();
        // Maps AdValue precision constants 0 to 3 to names; any other value is reported as
        // Invalid.
        String str = precisionType != 0 ? precisionType != 1 ? precisionType != 2 ? precisionType != 3 ? "Invalid" : "PRECISE" : "PUBLISHER_PROVIDED" : "ESTIMATED" : "UNKNOWN";
        bundle.putString("precisionType", str);
        // A null ResponseInfo or a null loaded adapter leaves ad_source null.
        ResponseInfo responseInfo = (ResponseInfo) this.cmp.responseInfoProvider.invoke();
        AdapterResponseInfo loadedAdapterResponseInfo = responseInfo != null ? responseInfo.getLoadedAdapterResponseInfo() : null;
        bundle.putString("ad_source", loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : null);
        bundle.putString("ad_unit_name", this.cmp.adUnitId);
        FirebaseAnalytics.getInstance(this.cmp.context).logEvent("Ad_Impression_Revenue", bundle);
        // Meta logging needs both the facebook app id and the client token resources to be
        // non-empty.
        boolean z = (TextUtils.isEmpty(this.cmp.context.getString(R.string.facebook_app_id)) || TextUtils.isEmpty(this.cmp.context.getString(R.string.facebook_client_token))) ? false : true;
        if (AdsConfig.getPrefs().getBoolean("isReferrerByMeta", false) && z) {
            AppEventsLogger newLogger = AppEventsLogger.Companion.newLogger(this.cmp.context);
            Bundle bundle2 = new Bundle();
            bundle2.putString("precisionType", str);
            bundle2.putString("ad_source", loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : null);
            bundle2.putString("ad_unit_name", this.cmp.adUnitId);
            bundle2.putString("fb_currency", currencyCode);
            newLogger.logEvent("AdImpression", d2, bundle2);
        }
        // Accumulate USD revenue and report it each time it reaches one cent.
        synchronized (coroutineScope) {
            // Non-USD events leave the totals untouched.
            if (Intrinsics.areEqual(currencyCode, "USD")) {
                long j = AdsConfig.getPrefs().getLong("totalRevenueMicros", 0L) + valueMicros;
                // The 10000-micro threshold is one cent. For example, a stored 8000 plus 3000
                // gives 11000, which resets the total to 0 and reports 0.011; the amount above a
                // cent is not carried over.
                if (j < 10000) {
                    AdsConfig.getPrefs().edit().putLong("totalRevenueMicros", j).apply();
                } else {
                    AdsConfig.getPrefs().edit().putLong("totalRevenueMicros", 0L).apply();
                    Bundle bundle3 = new Bundle();
                    bundle3.putDouble("value", j / 1E06);
                    bundle3.putString("currency", "USD");
                    FirebaseAnalytics.getInstance(this.cmp.context).logEvent("Total_Ads_Revenue_001", bundle3);
                }
            }
        }
        // Sum USD revenue per day and report the stored day once the date changes.
        if (Intrinsics.areEqual(currencyCode, "USD")) {
            Calendar instance = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, so
            // January is stored as 0.
            int year = instance.get(1);
            int month = instance.get(2);
            int day = instance.get(5);
            // A stored year of 0 means no day has been started yet, so today's date is recorded,
            // and this event then takes the else branch below as the day's first addition.
            if (AdsConfig.getPrefs().getInt("UserValueYear", 0) == 0) {
                AdsConfig.getPrefs().edit().putInt("UserValueYear", year).apply();
                AdsConfig.getPrefs().edit().putInt("UserValueMonth", month).apply();
                AdsConfig.getPrefs().edit().putInt("UserValueDay", day).apply();
            }
            // Any date difference, including a clock moved backwards, closes the stored day; the
            // check runs only on a USD event, so a day is reported once a later event arrives.
            if (AdsConfig.getPrefs().getInt("UserValueDay", 0) != day || AdsConfig.getPrefs().getInt("UserValueMonth", 0) != month || AdsConfig.getPrefs().getInt("UserValueYear", 0) != year) {
                // Days with a zero total produce no DailyAdsRevenue event.
                if (AdsConfig.getPrefs().getLong("UserValueRevenue", 0L) > 0) {
                    Bundle bundle4 = new Bundle();
                    bundle4.putLong("RevenueMicro", AdsConfig.getPrefs().getLong("UserValueRevenue", 0L));
                    bundle4.putInt("year", AdsConfig.getPrefs().getInt("UserValueYear", 0));
                    bundle4.putInt("month", AdsConfig.getPrefs().getInt("UserValueMonth", 0));
                    bundle4.putInt("day", AdsConfig.getPrefs().getInt("UserValueDay", 0));
                    Context context = AdsConfig.appContext;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    FirebaseAnalytics.getInstance(context).logEvent("DailyAdsRevenue", bundle4);
                }
                AdsConfig.getPrefs().edit().putInt("UserValueYear", year).apply();
                AdsConfig.getPrefs().edit().putInt("UserValueMonth", month).apply();
                AdsConfig.getPrefs().edit().putInt("UserValueDay", day).apply();
                // The new day starts at this event's value instead of adding to the old total.
                AdsConfig.getPrefs().edit().putLong("UserValueRevenue", valueMicros).apply();
            } else {
                // On the same day, this event's micros are added to the day's total, e.g. a stored
                // 2000 plus 500 becomes 2500.
                long j2 = AdsConfig.getPrefs().getLong("UserValueRevenue", 0L) + valueMicros;
                AdsConfig.getPrefs().edit().putLong("UserValueRevenue", j2).apply();
            }
        }
        return Unit.INSTANCE;
    }
}
