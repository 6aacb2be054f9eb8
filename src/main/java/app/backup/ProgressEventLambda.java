package app.backup;

import event.BackupStateEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Posts a BackupStateEvent for a task id. NULL_STATE carries no flag, ENABLED carries TRUE and
 * DISABLED carries FALSE.
 */
public final class ProgressEventLambda extends Lambda implements Function1 {
    public final int kind;
    public static final ProgressEventLambda NULL_STATE = new ProgressEventLambda(0);
    public static final ProgressEventLambda ENABLED = new ProgressEventLambda(1);
    public static final ProgressEventLambda DISABLED = new ProgressEventLambda(2);

    public ProgressEventLambda(int i) {
        super(1);
        this.kind = i;
    }

    public final void postEvent(long taskId) {
        switch (this.kind) {
            case 0:
                wg.d_2.b().e(new BackupStateEvent(taskId, (Boolean) null, 6));
                return;
            case 1:
                wg.d_2.b().e(new BackupStateEvent(taskId, Boolean.TRUE, 4));
                return;
            default:
                // Any kind other than 0 or 1 posts FALSE.
                wg.d_2.b().e(new BackupStateEvent(taskId, Boolean.FALSE, 4));
                return;
        }
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Accepts any Number, so an Integer 7 becomes task id 7L. A non-Number argument
                // throws ClassCastException.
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
