// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package uc;

public class f_2 {
    /** The class's name. */
    public Object z;
}
