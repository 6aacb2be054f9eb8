package search.flow

import flows.FolderSyncSuspend
import kotlinx.coroutines.flow.distinctUntilChanged
import work.progress.ItemBinder

suspend fun filterFlowCoroutine(registry: ConstraintsController, spec: ItemBinder, sink: RetryCallback) {
    // Filter trackers based on the condition.
    val trackers = registry.trackers.filter { it.matches(spec) }

    // Get the flows of the trackers and combine them.
    val combined = FolderSyncSuspend(trackers.map { it.getFlow() }.toTypedArray(), 1)
    // Consecutive equal combined values are dropped, so the sink sees only changes.
    val distinct = combined.distinctUntilChanged()
    distinct.collect(TaskContinuation(0, sink, spec))
}
