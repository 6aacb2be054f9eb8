package banner

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Clears the banner's container when the screen it sits on is destroyed. */
fun attachBannerToLifecycle(lifecycle: Lifecycle, container: ViewGroup) {
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            container.removeAllViews()
        }
    })
}
