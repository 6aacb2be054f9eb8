/*
 * Handles the result of an ad load in one of two ways chosen by the constructor. Kind 0 saves the
 * loaded AdHolder on the manager as currentAdHolder, then forwards the result or error to an
 * optional delegate. Kind 1 is built from a dialog and the Application. On success it posts an
 * AdLoadedRunnable to the main thread; on error it asks the helper's ads manager to clear its
 * banner view.
 */
package ads.promotion;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import net.fenvaro.android.xmlparser.widget.dialog.AdLoadedRunnable;
import androidx.fragment.app.DialogFragment;

import app.promotion.PromotionHelper;
import app.callbacks.DefaultResultCallback;
import app.callbacks.ResultCallback;
import holder.InstanceHolder;
import model.AdHolder;

/** Stores a loaded ad, or hands it to the exit dialog on the main thread. */
public final class AdLoadedDispatcher implements DefaultResultCallback {

    public final int kind;

    /**
     * Holds the delegate callback for kind 0 and the DialogFragment for kind 1.
     */
    public final Object target;
    /**
     * Holds the PromotionAdsManager for kind 0; it holds the Application only for kind 1.
     */
    public final Object application;

    public AdLoadedDispatcher(PromotionAdsManager manager, DefaultResultCallback delegate) {
        kind = 0;
        this.application = manager;
        this.target = delegate;
    }

    public AdLoadedDispatcher(DialogFragment dialog, Application context) {
        kind = 1;
        this.target = dialog;
        this.application = context;
    }

    @Override
    public final void onResult(Object o) {
        switch (kind) {
            case 0:
                AdHolder notyfAd = (AdHolder) o;
                PromotionAdsManager manager = (PromotionAdsManager) application;
                // Stored before the delegate is called, so the delegate already sees the new
                // holder on the manager. A null delegate still leaves the holder updated.
                manager.currentAdHolder = notyfAd;
                ResultCallback resultCallback = (DefaultResultCallback) target;
                if (resultCallback != null) {
                    resultCallback.onResult(notyfAd);
                    return;
                }
                return;
            default:
                this.dispatchAdLoaded((AdHolder) o);
                return;
        }
    }

    @Override
    public final void onError(String message) {
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "errorMsg");
                ResultCallback resultCallback = (DefaultResultCallback) target;
                if (resultCallback != null) {
                    resultCallback.onError(message);
                    return;
                }
                return;
            default:
                // Kind 1 failures leave the dialog alone. Only the banner view of the manager
                // obtained from the Application is cleared.
                Application app = (Application) application;
                InstanceHolder companion = PromotionAdsManager.holder;
                PromotionHelper.getAdsManager(app).clearBannerView();
                return;
        }
    }

    public final void dispatchAdLoaded(AdHolder notyfAd) {
        switch (this.kind) {
            case 0:
                PromotionAdsManager manager = (PromotionAdsManager) this.application;
                manager.currentAdHolder = notyfAd;
                ResultCallback listener = (DefaultResultCallback) this.target;
                if (listener != null) {
                    listener.onResult(notyfAd);
                }
                break;
            default:
                // The runnable always runs on the main looper, whichever thread delivered the
                // result.
                new Handler(Looper.getMainLooper()).post(new AdLoadedRunnable(this, (Application) this.application));
                break;
        }
    }
}
