// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package b8;

public final class n_2 {
    private n_2() {
    }

    /** The annotations of a Java element. */
    public static Object A(h6.b_2 context, Object element) {
        return new java.util.ArrayList<Object>();
    }
}
