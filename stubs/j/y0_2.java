// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package j;

public class y0_2 {
    public final Object b = new Object();
    /** The continuations waiting. */
    public java.util.List<Object> c = new java.util.ArrayList<>();
}
