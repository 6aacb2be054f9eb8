// The coroutine library's Job under its minified name, as search.flow.ConstraintsMonitor uses it.
package ve;

public interface a1_2 extends kotlinx.coroutines.Job {
}
