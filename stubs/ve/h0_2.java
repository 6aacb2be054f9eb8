// Minified kotlinx.coroutines Dispatchers holder, as search.flow.TaskContinuation reads it: a is the default dispatcher.
package ve;

public final class h0_2 {
    public static final bf.d_2 a = new bf.d_2();

    private h0_2() {}
}
