// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package s6;

public class f_2 {
    /** The enum entries by name. */
    public java.util.Map<Object, Object> a = new java.util.HashMap<>();
    public Object c;
}
