// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package gd;

public class v_2 {
    public h6.b_2 b;
    public uc.f_2 o;
}
