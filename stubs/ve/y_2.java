// Stand-in: kotlinx.coroutines.CoroutineScope under the minified name the original build gave it (ve.y_2).
package ve;

public interface y_2 extends kotlinx.coroutines.CoroutineScope {
}
