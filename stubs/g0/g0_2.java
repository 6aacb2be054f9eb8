// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package g0;

public class g0_2 {
    public final Object z = new Object();
    /** The frame callbacks waiting. */
    public java.util.List<Object> B = new java.util.ArrayList<>();
}
