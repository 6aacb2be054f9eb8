// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package xc;

public class u_2 extends uc.f_2 {
    public final Object[] parts;

    private u_2(Object[] parts) {
        this.parts = parts;
    }

    /** An enum entry class. */
    public static uc.f_2 C0(Object storage, Object owner, sd.f_2 name, Object entries, Object annotations, Object source) {
        u_2 created = new u_2(new Object[]{storage, owner, name, entries, annotations, source});
        created.z = name;
        return created;
    }
}
