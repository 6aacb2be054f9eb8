// The coroutine library's default dispatcher under its minified type, as search.flow.TaskContinuation names it:
// it hands its work to Dispatchers.Default.
package bf;

public class d_2 extends kotlinx.coroutines.CoroutineDispatcher {
    @Override
    public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
        kotlinx.coroutines.Dispatchers.getDefault().dispatch(context, block);
    }
}
