// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package rd;

public class g_2 {
    public static final g_2 g = new g_2();
}
