package search.flow;

import android.app.Activity;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.model.WorkSpec;

import file.DialogPresenter;
import file.ShowDialogAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The value of kind selects the behaviour. Kind 0 forwards states to a constraints listener, and any
 * other value shows a dialog on an Activity.
 */
public final class TaskContinuation implements FlowCollector {
    public final int kind;
    public final Object target;

    public final Object payload;

    public TaskContinuation(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object emit(Object emitObject, Continuation continuation) {
        Object result = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                // Kind 0 needs target to be a constraints listener and payload a WorkSpec, or
                // the casts fail.
                ConstraintsState state = (ConstraintsState) emitObject;

                ((OnConstraintsStateChangedListener) this.target).onConstraintsStateChanged((WorkSpec) this.payload, state);
                return result;
            }
            default: {
                boolean booleanValue = ((Boolean) emitObject).booleanValue();
                Activity activity = (Activity) this.target;
                // The dialog is skipped once the Activity is finishing or destroyed, so nothing is
                // shown on a dead activity.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Object withCtx = BuildersKt.withContext(Dispatchers.getMain(), new ShowDialogAction((DialogPresenter) this.payload, booleanValue, null), continuation);
                    // Passes on the suspension marker so the caller suspends. Otherwise it returns
                    // Unit.
                    if (withCtx == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = withCtx;
                    }
                }
                return result;
            }
        }
    }

}
