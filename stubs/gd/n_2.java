// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package gd;

public class n_2 {
    public final o_2 scope;
    public final int kind;

    public n_2(o_2 scope, int kind) {
        this.scope = scope;
        this.kind = kind;
    }
}
