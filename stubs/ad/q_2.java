// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package ad;

public class q_2 implements jd.g_2 {
    public final Class<?> klass;

    public q_2(Object klass) {
        this.klass = (Class<?>) klass;
    }

    /** The class's dotted name. */
    public sd.FqName b() {
        return new sd.FqName(klass.getName().replace('$', '.'));
    }
}
