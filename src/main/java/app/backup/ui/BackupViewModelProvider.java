/*
 * Supplies values for a BaseBackupActivity through a no-argument Kotlin lambda. Mode 0 builds a
 * u0_2 from the activity's ViewModelStore and a j1_2 made from its Application, then returns
 * u0_2.t for the class held in the activity's lazyConfig. Any other mode returns the activity's
 * createConfig result.
 */
package app.backup.ui;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.j1_2;

import com.fenvaro.soundrecorder2.backup.ui.activity.BaseBackupActivity;

import kotlin.jvm.internal.Intrinsics;

import yg.u0_2;

public final class BackupViewModelProvider extends kotlin.jvm.internal.Lambda<Object> implements ec.a_2 {

    // 0 creates the view model, any other value creates the activity's config
    public final int mode;
    public final BaseBackupActivity activity;

    public BackupViewModelProvider(BaseBackupActivity baseBackupActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = baseBackupActivity;
    }

    @Override // ec.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                BaseBackupActivity baseBackupActivity = this.activity;
                ViewModelStore viewModelStore = baseBackupActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "<get-viewModelStore>(...)");
                Application application = baseBackupActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                j1_2 factory = new j1_2(application);
                u0_2 provider = new u0_2(viewModelStore, factory, 0);
                int defaultValue = BaseBackupActivity.DEFAULT_VALUE;
                // When lazyConfig holds a ViewModelInit from its constructor, the class passed
                // here is RestoreViewModel. A value of another type throws ClassCastException.
                return provider.t(((ViewModelInit) baseBackupActivity.lazyConfig.getValue()).clazz);
            default:
                // Every mode other than 0 delegates to createConfig, with no caching here.
                return this.activity.createConfig();
        }
    }
}
