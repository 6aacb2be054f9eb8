/*
 * Static helpers used across the app: they show and remove banner ads through the ads manager of
 * an activity's Application, copy files or whole folders under unique names, open the VIP page,
 * find native libraries in the base and split APKs, and check the purchase state. An instance
 * holds only a type code, set by whichever constructor built it. Instances also implement several
 * callback interfaces, each with a fixed result or no action. An instance also creates the shared
 * CloudBackupManager the first time it is asked for, using a factory stored on that class.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity;

import app.backup.CloudBackupManager;

import callback.AdCallback;

import kotlin.jvm.functions.Function1;

import billing.factory.BillingFactory;

import config.AdsConfigHolder;
import config.FileDiffCallback;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import work.progress.ApkZipEntry;

import files.FileUtils;

import r8.Intrinsics;


import ads.promotion.PromotionAdsManager;

import app.promotion.PromotionHelper;

import app.validation.Logger;

import policy.ExpiringPolicy;

import analytics.AnalyticsReceiver;

import logstore.LogStore;

public final class AppUtils implements RewardItem, Continuation, AnalyticsReceiver, LogStore {

    public static AppUtils instance;
    /**
     * Each constructor sets this: to its raw argument, to a whitelisted value or 0, or to the
     * fixed value 19 or 22.
     */
    public int type;

    public AppUtils(int i) {
        this.type = i;
    }

    /**
     * The policy expires one hour after the call: 3600 × 1000 = 3,600,000 ms is added to the
     * current time.
     */
    public static ExpiringPolicy buildPolicy(AppUtils app) {
        com.android.billingclient.api.k_2 decoderDynamicMs = new com.android.billingclient.api.k_2(8);
        FileDiffCallback callback = new FileDiffCallback(true, false, false);

        // Throws NullPointerException when app is null, so a null argument fails here rather than
        // producing a policy.
        app.getClass();

        long expiry = System.currentTimeMillis() + (3600L * 1000L);
        return new ExpiringPolicy(expiry, decoderDynamicMs, callback, 10.0, 1.2, 60);
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so this can be used in cleanup
     * paths without a try block of its own.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Looks up the ads manager from the activity's Application and removes whatever banner
     * frameLayout holds.
     */
    public static void removeBannerAd(Object obj, Activity activity, FrameLayout frameLayout) {
        Intrinsics.m(obj, "any");
        Intrinsics.m(activity, "activity");
        AdsConfigHolder adsConfigHolder = PromotionAdsManager.DEFAULT_CONFIG;
        Application application = activity.getApplication();
        Intrinsics.l(application, "getApplication(...)");
        PromotionHelper.getAdsManager(application).removeBanner(frameLayout);
    }

    /**
     * Uses the same lookup as removeBannerAd and shows the banner in frameLayout with no result
     * callback.
     */
    public static void showBannerAd(Object obj, Activity activity, FrameLayout frameLayout) {
        Intrinsics.m(obj, "any");
        Intrinsics.m(activity, "activity");
        AdsConfigHolder adsConfigHolder = PromotionAdsManager.DEFAULT_CONFIG;
        Application application = activity.getApplication();
        Intrinsics.l(application, "getApplication(...)");
        PromotionHelper.getAdsManager(application).showBannerAd(activity, frameLayout, (app.callbacks.DefaultResultCallback) null);
    }

    /**
     * Copies a file into targetDir, or copies a folder recursively, and returns the resulting
     * path; it returns null when targetDir is null.
     */
    public static String copyTo(FileInfo fileInfo, String targetDir) {
        if (targetDir == null) return null;
        File sourceFile = new File(fileInfo.filePath);
        String resultPath;

        if (sourceFile.isDirectory()) {

            resultPath = FileUtils.joinPath(targetDir, fileInfo.fileName);
            File targetFile = new File(resultPath);

            // Append "(n)" until the target directory name is free.
            int duplicateCount = 1;
            // If Music and Music(1) already exist, the loop rejects both and stops at Music(2),
            // which becomes resultPath.
            while (targetFile.exists()) {
                resultPath = FileUtils.joinPath(targetDir, fileInfo.fileName + "(" + duplicateCount + ")");
                targetFile = new File(resultPath);
                duplicateCount++;
            }

            // Each child, file or folder, is copied only if it is not hidden and passes
            // FileUtils.isSupported. The new unique path is the target, so children land inside
            // the renamed copy.
            File[] children = sourceFile.listFiles();
            Intrinsics.l(children, "listFiles(...)");
            for (File child : children) {
                if (!child.isHidden() && FileUtils.isSupported(child.getAbsolutePath())) {
                    FileInfo childInfo = FileUtils.toFileInfo(child);
                    copyTo(childInfo, resultPath);
                }
            }

        } else {
            // For a single file, the returned path is whatever FileUtils.copyFile gives for the
            // source path and the folder.
            resultPath = FileUtils.copyFile(fileInfo.filePath, targetDir);
        }
        return resultPath;
    }

    /**
     * Starts the billing activity, passing a background drawable and an empty title as extras.
     */
    public static void openVipPage(Context context) {
        Intrinsics.m(context, "context");
        Intent vipIntent = new Intent(context, KuxunVipBillingActivity.class);
        vipIntent.putExtra("background_p", R.drawable.bg_vip);
        vipIntent.putExtra("title", "");
        context.startActivity(vipIntent);
    }

    /**
     * Checks the base APK first, then each split, and within an APK tries the ABIs in the order
     * given. It returns the first entry lib/<abi>/<libName> together with its open ZipFile, or
     * null when no APK holds one.
     */
    public static ApkZipEntry findNativeLibrary(Context context, String[] supportedAbis, String libName, Logger logger) {
        String[] apkPaths = getApkPaths(context);
        for (String apkPath : apkPaths) {
            ZipFile apkFile = null;
            // Opening is tried up to five times; an APK that never opens is skipped.
            for (int retry = 0; retry < 5; ++retry) {
                try {
                    apkFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }
            if (apkFile == null) continue;

            ZipFile finalApkFile = apkFile;

            for (int retry = 0; retry < 5; ++retry) {
                for (String abi : supportedAbis) {
                    // For example, abi arm64-v8a and libName libx.so give lib/arm64-v8a/libx.so
                    // when the separator is '/'.
                    String entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libName;

                    Logger.log("Looking for %s in APK %s...", new Object[]{entryPath, apkPath});
                    ZipEntry entry = finalApkFile.getEntry(entryPath);

                    if (entry != null) {
                        // The ZipFile is handed over with the entry and left open; only APKs
                        // without a match are closed below.
                        return new ApkZipEntry(finalApkFile, entry);
                    }
                }
            }


            try {
                apkFile.close();
            } catch (IOException ignored) {
            }
        }

        return null;
    }

    /**
     * Collects the name of each ABI folder under lib/ that holds libName, across all APKs of the
     * app. APKs that fail to open are skipped. The HashSet drops names repeated across APKs and
     * keeps no order.
     */
    public static String[] listNativeLibAbis(Context context, String libName) {
        // The group matches exactly one path segment, so for libx.so the entry lib/x86_64/libx.so
        // yields x86_64, while lib/a/b/libx.so does not match.
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName);
        HashSet abis = new HashSet<>();
        String[] apkPaths = getApkPaths(context);
        for (String apkPath : apkPaths) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            } catch (IOException ignored) {
                continue;
            }

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                Matcher matcher = pattern.matcher(entry.getName());

                if (matcher.matches()) {
                    abis.add(matcher.group(1));
                }
            }
            // Each APK is closed before the next one is opened.
            closeQuietly(zipFile);
        }


        return (String[]) abis.toArray(new String[abis.size()]);
    }

    /**
     * A null context gives false without touching billing; otherwise BillingFactory is initialised
     * with the context before the purchase state is read.
     */
    public static boolean isPremium(Context context) {
        if (context != null) {
            BillingFactory.init(context);
            return BillingFactory.getInstance().isPurchased();
        }

        return false;
    }

    /**
     * Names already in lib...so form pass through unchanged; any other name goes through
     * System.mapLibraryName, which turns foo into libfoo.so on Android.
     */
    public static String normalizeLibName(String libName) {
        if (libName.startsWith("lib") && libName.endsWith(".so")) {
            return libName;
        }
        return System.mapLibraryName(libName);
    }

    /**
     * The base APK always comes first, then the split APKs in their given order. For example, two
     * splits give an array of length 3: base, split 0, split 1.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String[] splitApkPaths = appInfo.splitSourceDirs;
        if (splitApkPaths == null || splitApkPaths.length == 0) {
            return new String[]{appInfo.sourceDir};
        }

        int length = splitApkPaths.length;
        String[] apkPaths = new String[length + 1];
        apkPaths[0] = appInfo.sourceDir;

        System.arraycopy(splitApkPaths, 0, apkPaths, 1, length);

        return apkPaths;
    }

    /**
     * The interface methods below return fixed values or do nothing, and none of them reads the
     * state of this object.
     */
    @Override
    public final String readLog() {
        return null;
    }

    @Override
    public final int getAmount() {
        return 1;
    }

    @Override
    public final String getType() {
        return "";
    }

    @Override
    public final void release() {
    }

    @Override
    public final void writeLog(long j, String str) {
    }

    @Override
    public final void onEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        }
    }

    /**
     * Returns null whether or not the task succeeded; the exception is only fetched when the task
     * failed.
     */
    @Override
    public final Object then(Task task) {
        if (!task.isSuccessful()) {
            task.getException();
        }
        return null;
    }

    /**
     * Double-checked creation: a fast read without the lock, then a second check under this
     * object's lock, so threads that share this object do not both build the manager. The factory
     * in CloudBackupManager.errorHandler must be set before the first call, because it is invoked
     * once with the application.
     */
    public final CloudBackupManager getInstance(Application application) {
        Intrinsics.m(application, "application");
        if (CloudBackupManager.instance != null) {
            CloudBackupManager backupManager = CloudBackupManager.instance;
            Intrinsics.i(backupManager);
            return backupManager;
        }
        synchronized (this) {
            if (CloudBackupManager.instance != null) {
                CloudBackupManager backupManager2 = CloudBackupManager.instance;
                Intrinsics.i(backupManager2);
                return backupManager2;
            }
            Function1 callback = CloudBackupManager.errorHandler;
            Intrinsics.i(callback);
            CloudBackupManager newInstance = (CloudBackupManager) callback.invoke(application);
            CloudBackupManager.instance = newInstance;
            // The factory is dropped after use; later calls return the stored instance before they
            // reach it.
            CloudBackupManager.errorHandler = null;
            return newInstance;
        }
    }

    /** The same manager, from any context of the application. */
    public final CloudBackupManager getInstance(android.content.Context context) {
        // Casts the application context, so it must be an Application instance or a
        // ClassCastException follows.
        return getInstance((Application) context.getApplicationContext());
    }

    // Keeps only the known variants; any other value falls back to 0.
    public AppUtils(int i, int unused) {
        // For example, 12 keeps 12, while 11 or 13 becomes 0; the second argument plays no part.
        switch (i) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 27:
            case 28:
            case 29:
                this.type = i;
                break;
            default:
                this.type = 0;
                break;
        }
    }

    public AppUtils(com.google.android.gms.measurement.internal.a_2 source) {
        // The source is not read; only the type code is fixed.
        this.type = 19;
    }

    public AppUtils(AppComponent component) {
        // The component is not read; only the type code is fixed.
        this.type = 22;
    }
}
