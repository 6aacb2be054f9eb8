// Minified kotlinx.coroutines main-dispatcher holder, as search.flow.TaskContinuation reads it: a is Dispatchers.Main.
package af;

public final class q_2 {
    public static final kotlin.coroutines.CoroutineContext a = kotlinx.coroutines.Dispatchers.getMain();

    private q_2() {}
}
