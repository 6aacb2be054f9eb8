/*
 * When sending is enabled, call() builds an action over the reporter and session config. It runs
 * that action on the reporter's own executor through an ExecutorTask tied to a fresh
 * TaskCompletionSource. When sending is disabled it does nothing, and in both cases it returns
 * null without waiting.
 */
package app.crashreport;

import session.SessionConfig;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import reporting.CrashReporter;
import reporting.TaskUtils;

import tasks.ExecutorTask;
import action.TaggedAction;

public final class CrashSendTask implements Callable {
  public final boolean sendEnabled;
  public final CrashReporter workSpecId;
  public final SessionConfig sessionConfig;


  public CrashSendTask(boolean reportingEnabled, CrashReporter dataTransportState, SessionConfig analyticsHandle) {
    this.sendEnabled = reportingEnabled;
    this.workSpecId = dataTransportState;
    this.sessionConfig = analyticsHandle;
  }

  /**
   * @inheritDoc
   */
  @Override
  public Object call()
  {
    // With sending disabled the call returns at once and nothing reaches the reporter.
    if (sendEnabled) {
      CrashReporter reporter = workSpecId;
      SessionConfig config = sessionConfig;
      TaggedAction action = new TaggedAction(6, reporter, config);
      ExecutorService executorService = TaskUtils.sharedExecutor;
      // The completion source travels with the ExecutorTask together with the executor; call()
      // never blocks on its task.
      TaskCompletionSource source = new TaskCompletionSource<>();
      Executor executor = reporter.executor;
      // Hand the action to the reporter's own executor.
      executor.execute(new ExecutorTask(9, action, executor, source));
      source.getTask();
    }
    return null;
  }
}
