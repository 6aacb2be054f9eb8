/*
 * Flow collector whose handling of each emitted value is chosen by kind. With kind 0, target is a
 * RetryCallback and payload an ItemBinder, and every emitted ConstraintState goes to
 * onStateChanged with that item. Any other kind treats the value as a Boolean. In that case, while
 * the Activity target is neither finishing nor destroyed, it runs a ShowDialogAction for the
 * DialogPresenter payload through je.c_2.J0.
 */
package search.flow;

import android.app.Activity;

import file.DialogPresenter;
import file.ShowDialogAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import work.progress.ItemBinder;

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
        // Unit is returned unless the dialog call suspends.
        Object result = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                ConstraintState state = (ConstraintState) emitObject;

                ((RetryCallback) this.target).onStateChanged((ItemBinder) this.payload, state);
                return result;
            }
            default: {
                boolean booleanValue = ((Boolean) emitObject).booleanValue();
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    bf.d_2 defaultDispatcher = ve.h0_2.a;
                    Object withCtx = je.c_2.J0(continuation, af.q_2.a, new ShowDialogAction((DialogPresenter) this.payload, booleanValue, null));
                    // The suspended marker is passed up so the calling coroutine suspends instead
                    // of treating emit as finished.
                    if (withCtx == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = withCtx;
                    }
                }
                return result;
            }
        }
    }

}
