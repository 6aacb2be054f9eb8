package com.fenvaro.soundrecorder2.backup.ui.activity;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import app.backup.ui.HiltContextListener;

/**
 * Base of the backup screen. The app builds no dependency-injection component, so the view model
 * comes from the activity's default factory.
 */
public abstract class Hilt_BackupsActivity<V extends ViewDataBinding, VM extends ViewModel> extends BaseBackupActivity<V, VM> {
  public boolean injected = false;

  public Hilt_BackupsActivity() {
    // Registered in the constructor so the listener runs as soon as a context becomes available.
    addOnContextAvailableListener(new HiltContextListener(this));
  }
}
