/*
 * Generic base for backup activities that wires in dependency injection. The constructor registers
 * a HiltContextListener, and generatedComponent lazily creates one ActivityComponentProvider under
 * componentLock. The default ViewModel factory wraps the superclass factory in a
 * KeyedViewModelFactory. That factory gets an empty key set and a builder carrying the app and
 * retained components taken from the activity's FactoryEntryPoint.
 */
package com.fenvaro.soundrecorder2.backup.ui.activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.backup.ui.HiltContextListener;

import binding.ActivityBinding;

import collect.CompactSet;
import collect.ImmutableSetBase;

import component.ComponentSupplier;

import core.ActivityComponentImpl;

import java.util.Objects;

import manager.ActivityComponentProvider;

import support.Intrinsics;

import viewmodel.FactoryEntryPoint;
import viewmodel.KeyedViewModelFactory;

import work.progress.WorkProgressDao;

public abstract class Hilt_BackupsActivity<V extends ActivityBinding, VM extends ViewModel> extends BaseBackupActivity<V, VM> implements ComponentSupplier {
  /**
   * Volatile for the double-checked creation in generatedComponent. It is assigned only while
   * componentLock is held.
   */
  public volatile ActivityComponentProvider componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_BackupsActivity() {
    // The listener is registered in the constructor so it is in place before the activity is
    // created and its context is dispatched.
    addOnContextAvailableListener(new HiltContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentProvider(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // The entry point is cast to ActivityComponentImpl; a different implementation would fail here
    // with ClassCastException.
    ActivityComponentImpl component = (ActivityComponentImpl) Intrinsics.getEntryPoint(FactoryEntryPoint.class, this);
    int sizeLimit = ImmutableSetBase.sizeLimit;
    CompactSet viewModelKeys = CompactSet.EMPTY;
    WorkProgressDao builder = new WorkProgressDao();
    builder.appComponent = component.appComponent;
    builder.retainedComponent = component.retainedComponent;
    // requireNonNull throws if the superclass returns no default factory.
    return new KeyedViewModelFactory(viewModelKeys, Objects.requireNonNull(defaultFactory), builder);
  }
}
