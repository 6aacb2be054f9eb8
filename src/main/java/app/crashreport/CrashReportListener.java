/*
 * Routes crash events and analytics bundles to whatever sinks the shared holder currently holds,
 * and switches them once an analytics provider becomes available. Until then each crash event is
 * both kept in the holder's list and passed to the deferred sink. When the provider arrives, a
 * listener is registered under the "clx" origin or, failing that, "crash". If either returns a
 * handle, a new Dispatcher receives every stored event, and the holder's listener and buffer are
 * replaced, all under the holder's lock.
 */
package app.crashreport;

import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.concurrent.TimeUnit;

import reporting.CrashEvent;
import work.progress.SessionHandle;
import work.progress.TaggedHolder;

import crashlog.CrashSink;
import crashlog.DeferredCrashSink;
import analytics.AnalyticsSink;
import analytics.ReportScheduler;
import deferred.CrashProviderListener;
import deferred.DeferredProvider;
import connector.AnalyticsConnector;
import connector.AnalyticsProvider;

public final class CrashReportListener implements CrashSink, AnalyticsSink, CrashProviderListener {
  public final CrashReportHolder state;

  /**
   * @param state reference to provider state
   */
  public CrashReportListener(CrashReportHolder state) {
    this.state = state;
  }

  /**
   * @inheritDoc
   * @see CrashSink#attach(CrashEvent)
   */
  @Override
  public void attach(CrashEvent e) {
    // Both this method and the swap in onProviderAvailable read or write the listener while
    // holding this lock. An event is therefore either stored before the replay and replayed, or
    // sent to the new dispatcher after the swap.
    synchronized (state) {
      // Events are stored only while the deferred sink is active; once the listener is a
      // Dispatcher the list stops growing.
      if (state.listener instanceof DeferredCrashSink) {
        ((List) state.events).add(e);
      }
      ((CrashSink) state.listener).attach(e);
    }
  }

  /**
   * @inheritDoc
   * @see AnalyticsSink#record(Bundle)
   */
  @Override
  public void record(Bundle d) {
    ((AnalyticsSink)state.buffer).record(d);
  }

  /**
   * @inheritDoc
   * @see CrashProviderListener#onProviderAvailable(DeferredProvider)
   */
  @Override
  public void onProviderAvailable(DeferredProvider d) {
    Log.isLoggable("FirebaseCrashlytics", 3);
    // The single value from the provider serves both as the connector handed to the receiver and,
    // cast, as the provider used for registration.
    AnalyticsConnector connector = (AnalyticsConnector) d.get();
    androidx.cardview.widget.b_2 receiver = new androidx.cardview.widget.b_2(connector, 27);
    TaggedHolder holder = new TaggedHolder(11, 0);
    AnalyticsProvider provider = (AnalyticsProvider) connector;
    // Try the "clx" origin first, then fall back to "crash".
    SessionHandle handle = provider.registerListener(holder, "clx");
    if (handle == null) {
      Log.isLoggable("FirebaseCrashlytics", 3);
      handle = provider.registerListener(holder, "crash");
    }
    // With neither origin giving a handle nothing is swapped, so the deferred sink stays active
    // and events keep accumulating in the list.
    if (handle != null) {
      Log.isLoggable("FirebaseCrashlytics", 3);
      Dispatcher dispatcher = new Dispatcher((Object) null);
      ReportScheduler scheduler = new ReportScheduler(receiver, TimeUnit.MILLISECONDS);
      synchronized (state) {
        // Replay the events collected while the sink was deferred.
        for (CrashEvent event : (List<CrashEvent>) (List) state.events) {
          dispatcher.attach(event);
        }
        // The registered holder is filled in only after registration succeeded, with the same
        // dispatcher and scheduler that become the active sinks.
        holder.first = dispatcher;
        holder.second = scheduler;
        // Both fields are volatile, and record reads buffer without the lock, so a record call
        // sees either the old sink or the new scheduler.
        state.listener = dispatcher;
        state.buffer = scheduler;
      }
    }
  }
}
