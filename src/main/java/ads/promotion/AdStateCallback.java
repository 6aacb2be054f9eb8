/*
 * Listens to an app-open ad's start, stop and failure and updates the manager before forwarding
 * each event to an optional listener. Start and stop set manager.adCache to true or false and
 * launch the matching coroutine on GlobalScope. Stop and failure also call showAppOpen, and start
 * may reset the frequency limiter's count.
 */
package ads.promotion;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import app.callbacks.ErrorListener;
import app.callbacks.StatusListener;
import frequency.AdFrequencyLimiter;

/** Composes app-open dismissal handling with a delegate listener. */
public final class AdStateCallback implements ErrorListener {
    public final PromotionAdsManager manager;
    public final ErrorListener callback;

    public AdStateCallback(PromotionAdsManager manager, ErrorListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        manager.showAppOpen();
        ErrorListener errorListener = callback;
        if (errorListener != null) {
            errorListener.onFailure(errorMsg);
        }
    }

    @Override
    public final void onStart() {
        PromotionAdsManager manager = this.manager;
        manager.adCache.setValue(true);
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new TrueFlagCoroutine(manager).invoke(cont));
        StatusListener statusListener = callback;
        if (statusListener != null) {
            statusListener.onStart();
        }
        // With a non-zero interval, the count is left alone only when it is non-zero and at least
        // two steps short of the next multiple of interval. Otherwise it becomes interval - 2, or
        // 1 when that is 0. For interval 5, count 7 stays, while count 9 or 0 becomes 3; interval
        // 2 gives 1.
        AdFrequencyLimiter counter = manager.frequencyLimiter;
        int interval = counter.interval;
        if (interval != 0) {
            int count = counter.count;
            if (count != 0) {
                int remainder = count % interval;
                if (remainder != 0 && interval - remainder >= 2) {
                    return;
                }
            }
            int reset = interval - 2;
            counter.count = reset == 0 ? 1 : reset;
        }
    }

    @Override
    public final void onStop() {
        PromotionAdsManager manager = this.manager;
        manager.adCache.setValue(false);
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FalseFlagCoroutine(manager).invoke(cont));
        manager.showAppOpen();
        StatusListener statusListener = callback;
        if (statusListener != null) {
            statusListener.onStop();
        }
    }
}
