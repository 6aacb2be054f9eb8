/*
 * Runnable for one upload attempt of a SendContext. It first runs an event-store critical section
 * through the Guard. It then uploads if a connected network exists; otherwise it schedules the
 * next attempt inside a database transaction. A GuardException also schedules attempt+1, and
 * onComplete runs in the finally block on every path, including the early return.
 */
package scheduling;

import tasks.ContinueWithHandler;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import delivery.SendContext;

import java.util.Objects;

import store.EventDatabase;
import store.EventStore;

import sync.Guard;
import sync.GuardException;

import time.ClockImpl;

public final class SendTask implements Runnable {

    public final Uploader runner;

    public final SendContext context;

    public final int attempt;

    public final Runnable onComplete;

    public SendTask(Uploader runner, SendContext context, int attempt, Runnable onComplete) {
        this.runner = runner;
        this.context = context;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        SendContext context = this.context;
        int i = this.attempt;
        Runnable onComplete = this.onComplete;
        Uploader runner = this.runner;
        FileDiffCallback scheduler = runner.scheduler;
        Guard guard = runner.guard;
        try {
            EventStore eventStore = runner.eventStore;
            Objects.requireNonNull(eventStore);
            ContinueWithHandler criticalTask = new ContinueWithHandler(eventStore, 13);
            ((EventDatabase) guard).runCriticalSection(criticalTask);
            // The "connectivity" system service is cast to ConnectivityManager. A null active
            // network counts as offline.
            NetworkInfo activeNetworkInfo =
                    ((ConnectivityManager) runner.appContext.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
            boolean connected =
                    activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (!connected) {
                EventDatabase linkStore = (EventDatabase) guard;
                SQLiteDatabase database = linkStore.getDatabase();
                com.facebook.appevents.internal.c_2 handler = new com.facebook.appevents.internal.c_2(6);
                ClockImpl clock = (ClockImpl) linkStore.clock;
                long startTime = clock.getTime();
                // While the database is locked, beginTransaction is retried every 50 ms until
                // lockTimeoutMs has passed since startTime; after that the exception is passed to
                // handler.apply.
                while (true) {
                    // 数据库被锁时在超时前重试
                    try {
                        database.beginTransaction();
                    } catch (SQLiteDatabaseLockedException e) {
                        if (clock.getTime() < linkStore.config.lockTimeoutMs + startTime) {
                            SystemClock.sleep(50);
                            continue;
                        }
                        handler.apply(e);
                    }
                    try {
                        ((RetryScheduler) scheduler).schedule(context, i + 1, false);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Returning from inside the outer try still runs its finally block, so
                    // onComplete also fires on the offline path.
                    return;
                }
            } else {
                runner.upload(context, i);
            }
        } catch (GuardException e) {
            ((RetryScheduler) scheduler).schedule(context, i + 1, false);
        } finally {
            // Runs whether the attempt uploaded, was rescheduled or threw some other exception.
            onComplete.run();
        }
    }
}
