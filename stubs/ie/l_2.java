// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package ie;

public class l_2 {
    public final q_2 storage;
    public final Object compute;

    public l_2(q_2 storage, Object compute) {
        this.storage = storage;
        this.compute = compute;
    }
}
