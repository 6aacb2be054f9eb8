package app.ads.revenue;

import android.content.Context;
import android.content.SharedPreferences;

import builders.CoroutineUtils;

import coroutine.context.CoroutineContext;

import coroutines.Dispatchers;
import coroutines.Job;

import lang.LazyValue;

import lazyinit.LazyFactory;

import scheduler.DefaultScheduler;

import scope.AppCoroutineScope;
import scope.IoDispatchers;

public abstract class AdsConfig {
    public static final AppCoroutineScope appScope;
    /**
     * Must be assigned before getPrefs, revenue jobs or the referrer job run. All of them throw
     * while it is null.
     */
    public static Context appContext;
    /**
     * Resolved once on the first getPrefs call and then reused.
     */
    public static final LazyValue prefs = LazyFactory.create(AdPrefsProvider.instance);

    static {
        Job job = CoroutineUtils.createJob();
        DefaultScheduler defaultScheduler = Dispatchers.defaultDispatcher;
        CoroutineContext coroutineContext = com.bumptech.glide.d_2.K(job, IoDispatchers.instance);
        // Built once when the class loads, and shared by every revenue job.
        appScope = new AppCoroutineScope(coroutineContext);
    }

    public static SharedPreferences getPrefs() {
        return (SharedPreferences) prefs.getValue();
    }
}
