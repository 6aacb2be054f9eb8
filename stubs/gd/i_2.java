// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package gd;

public class i_2 extends uc.f_2 {
    public final h6.b_2 context;
    public final Object owner;
    public final Object javaClass;

    public i_2(h6.b_2 context, Object owner, Object javaClass, Object outer) {
        this.context = context;
        this.owner = owner;
        this.javaClass = javaClass;
    }
}
