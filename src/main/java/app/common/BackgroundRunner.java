/*
 * Holds the application context, a lazily built value created from SwitchTask kind 14, and a pool
 * of three threads for background work.
 */
package app.common;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import files.FileUtils;

import app.backup.lambda.SwitchTask;

import util.LazyValue;

import r8.Intrinsics;

public final class BackgroundRunner {

    /**
     * A shared AppUtils built with argument 0, which its constructor keeps as type 0.
     */
    public static final AppUtils EMPTY = new AppUtils(0, 0);
    public static volatile BackgroundRunner instance;

    public final Context context;
    public final LazyValue lazyValue;
    /** The same lazy statistics database, under the name DispatchTask (kind 14) reads. */
    public final LazyValue statisticsDatabase;
    public final ExecutorService executor;

    public BackgroundRunner(Context context) {
        this.context = context;
        this.lazyValue = FileUtils.lazyOf(new SwitchTask(this, 14));
        this.statisticsDatabase = lazyValue;

        // At most three tasks run at once; further tasks wait in the pool's queue.
        ExecutorService exe = Executors.newFixedThreadPool(3);
        Intrinsics.l(exe, "newFixedThreadPool(3)");
        this.executor = exe;
    }
}
