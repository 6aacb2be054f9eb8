package app.backup.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenvaro.soundrecorder2.backup.ui.activity.Hilt_BackupsActivity;

public final class HiltContextListener implements OnContextAvailableListener {
    public final Hilt_BackupsActivity activity;

    public HiltContextListener(Hilt_BackupsActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_BackupsActivity hiltActivity = this.activity;
        // Injection runs only once per activity; BackupsActivity has no injected members.
        if (hiltActivity.injected) {
            return;
        }
        hiltActivity.injected = true;
    }
}
