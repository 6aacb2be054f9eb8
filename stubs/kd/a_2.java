// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package kd;

public class a_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public a_2(Object type, Object qualifiers, Object parameter) {
        this.a = type;
        this.b = qualifiers;
        this.c = parameter;
    }
}
