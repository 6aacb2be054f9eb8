package search.flow;

import androidx.work.Logger;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class ConstraintsMonitor {
    public static final int index;

    static {
        index = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("WorkConstraintsTracker"), "tagWithPrefix(\"WorkConstraintsTracker\")");
    }

    /**
     * The new job goes into the context built with the dispatcher and is returned to the caller.
     * itemBinder, unlike the other arguments, is not null-checked.
     */
    public static final Job startMonitoring(final ConstraintsController constraintsController, final WorkSpec itemBinder, final CoroutineDispatcher coroutineDispatcher, final OnConstraintsStateChangedListener listener) {
        Intrinsics.checkNotNullParameter(constraintsController, "<this>");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        final Job job = JobKt.Job(null);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(coroutineDispatcher.plus(job)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> FilterFlowCoroutineKt.filterFlowCoroutine(constraintsController, itemBinder, listener, continuation));
        return job;
    }

}
