package app.common;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.backup.lambda.SwitchTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundRunner {

    /**
     * Built with the two-argument constructor, so type is 0.
     */
    public static final AppUtils EMPTY = new AppUtils(0, 0);
    public static volatile BackgroundRunner instance;

    public final Context context;
    public final Lazy statisticsDatabase;
    public final ExecutorService executor;

    public BackgroundRunner(Context context) {
        this.context = context;
        this.statisticsDatabase = LazyKt.lazy(new SwitchTask(this, 14));

        // At most three tasks run at once; further submissions wait in an unbounded queue.
        ExecutorService exe = Executors.newFixedThreadPool(3);
        Intrinsics.checkNotNullExpressionValue(exe, "newFixedThreadPool(3)");
        this.executor = exe;
    }
}
