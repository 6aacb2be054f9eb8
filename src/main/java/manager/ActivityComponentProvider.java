package manager;

import android.app.Activity;

import core.ActivityComponentImpl;

/** Builds an activity's component once. The app has no injected members, so the component carries none. */
public final class ActivityComponentProvider {
    public final Activity activity;
    private ActivityComponentImpl component;

    public ActivityComponentProvider(Activity activity) {
        this.activity = activity;
    }

    public synchronized Object generatedComponent() {
        if (component == null) {
            component = new ActivityComponentImpl(activity.getApplication(), activity);
        }
        return component;
    }
}
