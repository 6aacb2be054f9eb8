// Stand-in: a minified internal of kotlinx.coroutines, as the original build named it, merged into
// app.lambda.SwitchingLambda's cancellation roles; only the members SwitchingLambda uses.
package ve;

/** A cancellable job (cancel is c). */
public class x0_2 {
    public boolean cancelled;

    public void c(java.util.concurrent.CancellationException cause) {
        cancelled = true;
    }
}
