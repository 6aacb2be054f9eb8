package search.flow

import kotlinx.coroutines.flow.FlowCollector

// Emits the first state that differs from the fallback state, or the fallback itself.
suspend fun selectFirstCoroutine(collector: FlowCollector<Any?>, flows: Array<Any?>) {
    val fallback = BackupState
    // An empty array, or one where every entry equals the fallback, emits the fallback.
    val state = flows.firstOrNull { it != fallback } ?: fallback
    collector.emit(state)
}
