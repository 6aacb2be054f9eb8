package app.backup

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/** The backup steps' coroutine helpers: run a step in a context, and stop a step's scope with a message. */
object CoroutineUtils {
    suspend fun <T> runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    fun logError(scope: CoroutineScope, message: String) = scope.cancel(message)
}
