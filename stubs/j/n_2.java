// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package j;

public class n_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public n_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
