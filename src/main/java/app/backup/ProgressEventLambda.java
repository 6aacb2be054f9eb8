/*
 * Posts a BackupStateEvent on the default EventBus for a numeric id, with a Boolean state set by
 * kind. Three shared instances cover the states: kind 0 sends null, kind 1 sends TRUE, and any
 * other kind sends FALSE.
 */
package app.backup;

import event.BackupStateEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressEventLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * Any value other than 0 and 1 behaves like 2.
     */
    public final int kind;
    public static final ProgressEventLambda NULL_STATE = new ProgressEventLambda(0);
    public static final ProgressEventLambda ENABLED = new ProgressEventLambda(1);
    public static final ProgressEventLambda DISABLED = new ProgressEventLambda(2);

    public ProgressEventLambda(int i) {
        super(1);
        this.kind = i;
    }

    /**
     * EventBus.getDefault() is the process-wide bus, so every subscriber registered for
     * BackupStateEvent receives the event.
     */
    public final void postEvent(long taskId) {
        switch (this.kind) {
            case 0:
                EventBus.getDefault().post(new BackupStateEvent(taskId, (Boolean) null));
                return;
            case 1:
                EventBus.getDefault().post(new BackupStateEvent(taskId, Boolean.TRUE));
                return;
            default:
                EventBus.getDefault().post(new BackupStateEvent(taskId, Boolean.FALSE));
                return;
        }
    }

    /**
     * Accepts any Number; for example, Integer 7 becomes 7L. A null or non-Number argument throws
     * before anything is posted.
     */
    @Override
    public final Unit invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                postEvent(((Number) value).longValue());
                return unit;
            case 1:
                postEvent(((Number) value).longValue());
                return unit;
            default:
                postEvent(((Number) value).longValue());
                return unit;
        }
    }
}
