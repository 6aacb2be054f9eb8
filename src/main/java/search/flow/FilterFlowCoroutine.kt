package search.flow

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun filterFlowCoroutine(registry: ConstraintsController, spec: WorkSpec, sink: OnConstraintsStateChangedListener) {
    // Filter trackers based on the condition.
    val trackers = registry.trackers.map { it as ConstraintController<*> }.filter { it.hasConstraint(spec) }

    // Get the flows of the trackers and combine them.
    val combined = combineTransform<ConstraintsState, Any?>(trackers.map { it.track() }) { states -> selectFirstCoroutine(this, arrayOf<Any?>(*states)) }
    // Consecutive equal combined values are dropped, so the sink sees only changes.
    val distinct = combined.distinctUntilChanged()
    distinct.collect(TaskContinuation(0, sink, spec))
}
