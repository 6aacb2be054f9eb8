/*
 * Holds process-wide ad tracking state: appContext, which must be assigned before prefs or the
 * referrer and revenue code run, a lazily created SharedPreferences, and a coroutine scope on the
 * IO dispatcher.
 */
package app.ads.revenue;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class AdsConfig {
    public static final CoroutineScope appScope;
    public static Context appContext;
    public static final Lazy prefs = LazyKt.lazy(AdPrefsProvider.instance);

    static {
        Job job = JobKt.Job(null);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        CoroutineContext coroutineContext = job.plus(Dispatchers.getIO());
        appScope = CoroutineScopeKt.CoroutineScope(coroutineContext);
    }

    /**
     * The first call runs AdPrefsProvider once; later calls return the same instance.
     */
    public static SharedPreferences getPrefs() {
        return (SharedPreferences) prefs.getValue();
    }
}
