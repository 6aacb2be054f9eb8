// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package zc;

public class e_2 {
    /** Finds the Kotlin class of a Java class name. */
    public Object a(String name) {
        return null;
    }

    /** Finds the Kotlin class of a class id. */
    public Object b(sd.b_2 id, Object version) {
        return null;
    }
}
