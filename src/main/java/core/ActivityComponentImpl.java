package core;

import app.backup.ui.BackupsActivity_GeneratedInjector;
import viewmodel.FactoryEntryPoint;

/** The backup screen's component: the application and the activity it belongs to, nothing to inject. */
public final class ActivityComponentImpl implements BackupsActivity_GeneratedInjector, FactoryEntryPoint {
    public final Object appComponent;
    public final Object retainedComponent;

    public ActivityComponentImpl(Object appComponent, Object retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
