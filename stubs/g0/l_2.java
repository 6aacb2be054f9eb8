// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package g0;

public class l_2 {
    /** An owner of a lifecycle. */
    public interface Owner {
        androidx.lifecycle.b0_2 getLifecycle();
    }

    /** The owner whose lifecycle the composition follows. */
    public Owner a;
}
