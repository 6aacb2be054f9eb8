package events;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus (EventBus's default bus) under the name the restore code posts through. */
public final class EventDispatcher {
    private static final EventDispatcher DEFAULT = new EventDispatcher();

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
