// The coroutine library's CoroutineDispatcher under its minified name, as search.flow.ConstraintsMonitor names it.
package ve;

public abstract class q0_2 extends kotlinx.coroutines.CoroutineDispatcher {
}
