/*
 * Holds the shared state for crash reporting. It starts with a deferred crash sink, an initial
 * analytics sink and a list of early crash events. The constructor registers a
 * CrashReportListener, which later replaces both volatile fields.
 */
package app.crashreport;

import component.ListenerRegistry;

import java.io.Serializable;
import java.util.ArrayList;

import deferred.CrashRegistry;
import crashlog.DeferredCrashSink;
import app.common.AppUtils;

public final class CrashReportHolder {
  public Object data;
  public volatile Object listener;
  public final Serializable events;
  public volatile Object buffer;


  public CrashReportHolder(CrashRegistry registry) {
    Object defer = new DeferredCrashSink();
    Object buff = new AppUtils(20);
    this.listener = defer;
    this.events = new ArrayList();
    this.buffer = buff;
    ((ListenerRegistry)registry).register(new CrashReportListener(this));
  }

}
