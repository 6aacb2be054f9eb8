/*
 * Starts the app process. attachBaseContext first calls MultiDexInstaller.install with the APK
 * source and data directories, but only when MultiDexInstaller.vmMultidexCapable is false.
 * onCreate then sets the storage config type, stores the application context in a static field and
 * registers an ActivityTracker for activity lifecycle callbacks. Through ContactInfoProvider it
 * also returns fixed contact details.
 */
package com.fenvaro.soundrecorder2.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bumptech.glide.e_2;

import ads.promotion.ActivityTracker;

import app.common.AppUtils;

import about.ContactInfoProvider;

import core.BannerListenerAdapter;

import feedback.ContactInfo;

import multidex.MultiDexInstaller;

import java.io.File;

public class Application extends BannerListenerAdapter implements ContactInfoProvider {

    /**
     * Null until onCreate assigns it, so code that reads it earlier, for example during
     * attachBaseContext, gets null.
     */
    public static Context appContext = null;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // When the flag is true, attachBaseContext does nothing beyond the super call.
        if (!MultiDexInstaller.vmMultidexCapable) {
            ApplicationInfo info = null;
            try {
                try {
                    info = getApplicationInfo();
                } catch (RuntimeException e) {
                    // Without application info there is nothing to install.
                }
                if (info != null) {
                    MultiDexInstaller.install(this, new File(info.sourceDir), new File(info.dataDir));
                }
            } catch (Exception e) {
                // Any failure from the install, checked or unchecked, leaves attachBaseContext as
                // a RuntimeException that carries only the original message.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    @Override
    public final ContactInfo getAboutInfo() {
        // A new ContactInfo is built on each call from two constant strings.
        return new ContactInfo("tools.audio.sound.voice.recorder", "support@recorder.example");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // super.onCreate runs first, then the shared config is set before the context and
        // lifecycle tracker are wired.
        storage.AppStorage.config.getInstance().type = new AppUtils(11);
        e_2.c = this;
        appContext = this.getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityTracker(this, 1));
    }
}
