/*
 * One class with three roles, chosen by variant and by which interface method is called. schedule
 * wraps a Runnable (variant 1) or a Callable (any other variant) for a DelegatingScheduler's
 * executor. execute records an upload batch's attempt counts and the next request time in the
 * event database. handle forwards two strings and report metadata to a crash reporter's task
 * queue. Each role casts the three Object fields to different types, so the constructor arguments
 * must match the method that will be called.
 */
package scheduling;

import android.util.Log;

import crash.CrashReporter;
import crash.CrashReporterImpl;

import deferred.Deferred;
import deferred.DeferredHandler;

import delivery.SendContext;

import executors.DelegatingScheduler;
import executors.ScheduledFutureFactory;
import executors.ScheduledRunnable;

import futures.FutureCompleter;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import model.ReportMetadata;

import runnables.CallableRunnable;

import store.EventDatabase;
import store.NextRequestUpdate;

import sync.GuardedTask;

import time.ClockImpl;

import work.TaskQueue;

public final class TaskAdapter implements GuardedTask, ScheduledFutureFactory, DeferredHandler {
    public final int variant;

    public final Object object;
    public final Object persistContext;
    public final Object mdManager;
    public final long delay;

    /**
     * The parameter order differs from the field order: delay is the third argument and mdManager
     * the fourth.
     */
    public TaskAdapter(Object object, Object persistContext, long delay, Object mdManager, int variant) {
        this.variant = variant;
        this.object = object;
        this.persistContext = persistContext;
        this.delay = delay;
        this.mdManager = mdManager;
    }

    /**
     * Fixes variant 0 and stores the uploader, the event ids and the send context for execute.
     */
    public TaskAdapter(Uploader uploader, Iterable events, SendContext sendContext, long delay) {
        this.variant = 0;
        this.object = uploader;
        this.persistContext = events;
        this.mdManager = sendContext;
        this.delay = delay;
    }

    @Override
    public final ScheduledFuture schedule(FutureCompleter completer) {
        int variant = this.variant;
        long delay = this.delay;
        Object mdManager = this.mdManager;
        Object o = this.persistContext;
        DelegatingScheduler scheduler = (DelegatingScheduler) this.object;
        switch (variant) {
            case 1: {
                Runnable r = (Runnable) o;
                TimeUnit unit1 = (TimeUnit) mdManager;
                scheduler.getClass();
                ScheduledRunnable runnable1 = new ScheduledRunnable(scheduler, r, completer, 1);
                return scheduler.executor.schedule(runnable1, delay, unit1);
            }
            default: {
                Callable operation = (Callable) o;
                TimeUnit unit = (TimeUnit) mdManager;
                scheduler.getClass();
                CallableRunnable runnable = new CallableRunnable(2, scheduler, operation, completer);
                return scheduler.executor.schedule(runnable, delay, unit);
            }
        }
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.object;
        Iterable iterable = (Iterable) this.persistContext;
        SendContext sendContext = (SendContext) this.mdManager;
        EventDatabase database = (EventDatabase) uploader.eventStore;
        database.getClass();
        // Only a non-empty batch increments num_attempts and runs the per-transport query counting
        // events with 16 or more attempts. An empty iterable skips both, but the next request time
        // below is still written.
        if (iterable.iterator().hasNext()) {
            // The id list produced by toIdList is appended after IN, so every listed row gets
            // num_attempts increased by one.
            String sql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventDatabase.toIdList(iterable);
            database.runInTransaction(new androidx.transition.i_2(3, database, sql, "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name"));
        }
        // The next request time is the clock plus delay; for example, 1000000 plus a delay of
        // 30000 gives 1030000. It is stored for sendContext in its own transaction.
        long nextRequestTime = ((ClockImpl) uploader.clock).getTime() + this.delay;
        database.runInTransaction(new NextRequestUpdate(nextRequestTime, sendContext));
        return null;
    }

    @Override
    public final void handle(Deferred deferred) {
        String first = (String) this.object;
        String second = (String) this.persistContext;
        ReportMetadata metadata = (ReportMetadata) this.mdManager;
        CrashReporterImpl reporter = (CrashReporterImpl) ((CrashReporter) deferred.get());
        reporter.getClass();
        Log.isLoggable("FirebaseCrashlytics", 2);
        TaskAdapter taskAdapter = new TaskAdapter(first, second, this.delay, metadata, 3);
        ((TaskQueue) reporter.worker).submit(taskAdapter);
    }
}
