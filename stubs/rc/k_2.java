// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package rc;

public final class k_2 {
    private k_2() {
    }

    /** The name of a classifier, or null. */
    public static Object r(Object classifier) {
        return null;
    }
}
