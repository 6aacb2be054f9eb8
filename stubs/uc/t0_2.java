// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package uc;

public class t0_2 {
    public static final t0_2 a = new t0_2();
}
