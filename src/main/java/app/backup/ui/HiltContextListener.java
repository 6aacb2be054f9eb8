/*
 * Runs when the activity's context becomes available. The first call sets the Hilt activity's
 * injected flag, then casts its generated component to BackupsActivity_GeneratedInjector and the
 * activity to BackupsActivity. Either cast throws ClassCastException on a mismatched type.
 */
package app.backup.ui;

import android.content.Context;

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;
import com.fenvaro.soundrecorder2.backup.ui.activity.Hilt_BackupsActivity;

public final class HiltContextListener implements a.b_2 {
    public final Hilt_BackupsActivity activity;

    public HiltContextListener(Hilt_BackupsActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override // a.b_2
    public final void onContextAvailable(Context context) {
        Hilt_BackupsActivity hiltActivity = this.activity;
        // Injection runs only once per activity
        if (hiltActivity.injected) {
            return;
        }
        // The flag is set before the component is fetched, so a failing cast still leaves the
        // activity marked as injected.
        hiltActivity.injected = true;
        BackupsActivity_GeneratedInjector injector = (BackupsActivity_GeneratedInjector) hiltActivity.generatedComponent();
        BackupsActivity backupsActivity = (BackupsActivity) hiltActivity;
        injector.getClass();
    }
}
