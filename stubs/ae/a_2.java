// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package ae;

public class a_2 {
    /** Adds the classes generated under name to out. */
    public void c(h6.b_2 context, Object owner, sd.f_2 name, java.util.List<Object> out) {
    }
}
