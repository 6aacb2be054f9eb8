// Stand-in: a minified internal of kotlinx.coroutines, as the original build named it, merged into
// app.lambda.SwitchingLambda's cancellation roles; only the members SwitchingLambda uses.
package ve;

/** A suspended caller waiting in a list (CancellableContinuation). */
public class g_2 {
}
