package app.backup.ui;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import com.fenvaro.soundrecorder2.backup.ui.activity.BaseBackupActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy factory for the backup screens. Mode 0 reads lazyConfig, so asking for the view model
 * resolves the config first.
 */
public final class BackupViewModelProvider extends Lambda implements Function0 {

    // 0 creates the view model, any other value creates the activity's config
    public final int mode;
    public final BaseBackupActivity activity;

    public BackupViewModelProvider(BaseBackupActivity baseBackupActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = baseBackupActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                BaseBackupActivity baseBackupActivity = this.activity;
                ViewModelStore viewModelStore = baseBackupActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "<get-viewModelStore>(...)");
                Application application = baseBackupActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory);
                // The view model class comes from the config rather than from the activity type,
                // so the config decides which view model is created.
                return provider.get(((ViewModelInit) baseBackupActivity.lazyConfig.getValue()).clazz);
            default:
                return this.activity.createConfig();
        }
    }
}
