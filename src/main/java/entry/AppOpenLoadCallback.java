/*
 * Keeps the arguments of an app-open ad request so that, when the load reports an error, the same
 * entry can be asked again with the same context, source and continuation.
 */
package entry;

import android.content.Context;

import app.callbacks.ResultCallback;
import callback.AdCallback;
import loader.AppOpenAdEntry;

/** When an app-open ad fails with its first key, loads it again without one. */
public final class AppOpenLoadCallback implements AdCallback {
    public final AppOpenAdEntry entry;
    public final Context context;
    public final int source;
    public final ResultCallback continuation;
    public final int kind;

    public AppOpenLoadCallback(AppOpenAdEntry entry, Context context, int source, ResultCallback continuation, int kind) {
        this.entry = entry;
        this.context = context;
        this.source = source;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void onError(String error) {
        // The entry is marked as loading before the repeat request. The error text is not read.
        entry.loading = true;
        entry.requestAd(context, source, continuation);
    }
}
