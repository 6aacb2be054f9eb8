// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package zc;

public class g_2 {
    /** The source element of a Java class. */
    public Object b(Object javaClass) {
        return javaClass;
    }
}
