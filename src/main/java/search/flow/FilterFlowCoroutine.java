/*
 * Lets the coroutine that follows a unit of work's constraints be launched as a plain two-argument
 * block. invoke ignores the scope argument and passes the stored controller, work item and
 * listener, with the continuation it was given, to filterFlowCoroutine.
 */
package search.flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import work.progress.ItemBinder;

/** The coroutine that follows a unit of work's constraints (filterFlowCoroutine) as a launchable block. */
public final class FilterFlowCoroutine implements Function2<Object, Continuation<Object>, Object> {
    public final ConstraintsController controller;
    public final ItemBinder item;
    public final RetryCallback listener;

    public FilterFlowCoroutine(ConstraintsController controller, ItemBinder item, RetryCallback listener, Continuation<?> completion) {
        this.controller = controller;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return FilterFlowCoroutineKt.filterFlowCoroutine(controller, item, listener, continuation);
    }
}
