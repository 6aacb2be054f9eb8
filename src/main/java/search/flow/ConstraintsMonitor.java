/*
 * Launches a FilterFlowCoroutine for a controller, an item and a listener. It runs on a scope
 * built from the given dispatcher plus a job it obtains, and returns that same job. The static
 * block only checks that the logger tag is non-null, and index stays 0.
 */
package search.flow;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

import work.progress.ItemBinder;

public abstract class ConstraintsMonitor {
    public static final int index;

    static {
        index = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("WorkConstraintsTracker"), "tagWithPrefix(\"WorkConstraintsTracker\")");
    }

    public static final ve.a1_2 startMonitoring(final ConstraintsController constraintsController, final ItemBinder itemBinder, final ve.q0_2 coroutineDispatcher, final RetryCallback listener) {
        Intrinsics.checkNotNullParameter(constraintsController, "<this>");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        final ve.a1_2 job = ve.z_2.b();
        je.c_2.b0(je.c_2.d(vg.b_2.s(coroutineDispatcher, job)), null, 0, new FilterFlowCoroutine(constraintsController, itemBinder, listener, null), 3);
        return job;
    }

}
