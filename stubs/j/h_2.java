// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package j;

public class h_2 {
    public final Object b = new Object();
    /** The awaiters of the next frame. */
    public java.util.List<Object> q = new java.util.ArrayList<>();
}
