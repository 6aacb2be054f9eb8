// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package fc;

public final class k_2 {
    private k_2() {
    }

    /** A composable lambda for block under key: the block itself here. */
    public static Object i(int key, Object block, boolean tracked) {
        return block;
    }
}
