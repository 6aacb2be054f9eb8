// Stand-in: a minified internal of kotlinx.coroutines, as the original build named it, merged into
// app.lambda.SwitchingLambda's cancellation roles; only the members SwitchingLambda uses.
package ve;

/** A finished deferred value (Deferred.getCompleted is d). */
public class c0_2 {
    public Object value;

    public Object d() {
        return value;
    }
}
