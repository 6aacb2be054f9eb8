package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import search.flow.selectFirstCoroutine

/**
 * The states of several flows combined into one: each time any of them changes, the first state that
 * is not "met" is emitted (or "met" when all are). Kind 1 is that combination.
 */
class FolderSyncSuspend(private val flows: Array<Flow<Any?>>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combineTransform(flows.toList()) { states -> selectFirstCoroutine(this, arrayOf<Any?>(*states)) }.collect(collector)
    }
}
