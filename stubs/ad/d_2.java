// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package ad;

public final class d_2 {
    private d_2() {
    }

    /** The class id of a class. */
    public static sd.b_2 a(Object klass) {
        Class<?> c = (Class<?>) klass;
        String pkg = c.getPackage() == null ? "" : c.getPackage().getName();
        String relative = pkg.isEmpty() ? c.getName() : c.getName().substring(pkg.length() + 1);
        return new sd.b_2(new sd.FqName(pkg), new sd.FqName(relative.replace('$', '.')));
    }
}
