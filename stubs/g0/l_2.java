// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package g0;

public class l_2 {
    /** The owner whose lifecycle the composition follows. */
    public androidx.lifecycle.LifecycleOwner a;
}
