// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package he;

public class a_2 {
    public final Object storage;
    public final Object compute;

    public a_2(Object storage, Object compute) {
        this.storage = storage;
        this.compute = compute;
    }
}
