/*
 * Adds one lifecycle observer that, on every event, walks the container's children and forwards
 * pause, resume and destroy to each AdView among them. The children are scanned when each event
 * arrives, so banners added after binding are also covered.
 */
package coroutine;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.gms.ads.AdView;

/** Ties views to a lifecycle. */
public final class CoroutineUtils {

    /**
     * The banners inside container follow the lifecycle: paused and resumed with it, destroyed
     * with it. A null container binds nothing.
     */
    public static void bindLifecycle(Lifecycle lifecycle, View container) {
        if (container == null) {
            return;
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            // A container that is a plain View still gets an observer, but that observer never
            // acts.
            if (!(container instanceof ViewGroup)) {
                return;
            }
            ViewGroup group = (ViewGroup) container;
            // Only direct children are checked, so a banner nested inside another group is
            // skipped. Events other than pause, resume and destroy leave the banners alone.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (!(child instanceof AdView)) {
                    continue;
                }
                AdView banner = (AdView) child;
                if (event == Lifecycle.Event.ON_PAUSE) {
                    banner.pause();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    banner.resume();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    banner.destroy();
                }
            }
        });
    }
}
