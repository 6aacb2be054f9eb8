// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package rc;

public final class o_2 {
    public static final Object t = new Object();

    private o_2() {
    }
}
