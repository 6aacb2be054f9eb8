package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Application;

import ads.promotion.AdLoadedDispatcher;

/** On the main thread, puts the banner the manager loaded for the exit dialog into that dialog. */
public final class AdLoadedRunnable implements Runnable {

    /** A dialog that shows the manager's loaded banner. */
    public interface Host {
        void showCachedAd(Application application);
    }

    public final AdLoadedDispatcher dispatcher;
    public final Application application;

    public AdLoadedRunnable(AdLoadedDispatcher dispatcher, Application application) {
        this.dispatcher = dispatcher;
        this.application = application;
    }

    @Override
    public void run() {
        Host dialog = (Host) dispatcher.target;
        if (dialog != null) {
            dialog.showCachedAd(application);
        }
    }
}
