// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package p7;

public final class f_2 {
    private f_2() {
    }

    /** The class of that name from the class loader, or null. */
    public static Class<?> P0(Object classLoader, String name) {
        try {
            return Class.forName(name, false, (ClassLoader) classLoader);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
