package task

import app.lambda.SwitchingLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs queued tasks one at a time in [scope]. [flow] is the task running (its key and job);
 * [resume] completes when it ends normally, and the next one starts.
 */
class BackupTaskScheduler(val scope: CoroutineScope) {
    var flow: Pair<Any?, Job?> = Pair(null, null)
    var resume = Resume()
    val queue = ArrayDeque<Pair<Any?, suspend CoroutineScope.() -> Unit>>()

    /** Completes when the running task ends normally: c is whether it is still waiting, e completes it. */
    class Resume {
        val deferred = CompletableDeferred<Any?>()

        fun c(): Boolean = deferred.isActive

        fun e(value: Any?): Boolean = deferred.complete(value)
    }

    /** Starts the next queued task, if none is running. */
    fun runNext() {
        if (flow.second != null) return
        val next = synchronized(queue) { queue.removeFirstOrNull() } ?: return
        resume = Resume()
        val job = scope.launch(block = next.second)
        flow = Pair(next.first, job)
        job.invokeOnCompletion { SwitchingLambda(11, this, null).invoke(it) }
    }
}
