// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package g0;

public class y1_2 {
    public final z1_2 composition;
    public final Object content;
    public final int kind;

    public y1_2(z1_2 composition, Object content, int kind) {
        this.composition = composition;
        this.content = content;
        this.kind = kind;
    }
}
