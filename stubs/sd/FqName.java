// Stand-in: a dotted name (package or class), an internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package sd;

public class FqName {
    public final String name;

    public FqName(String name) {
        this.name = name;
    }

    /** The dotted name. */
    public String b() {
        return name;
    }

    /** Whether it is the root (empty) name. */
    public boolean d() {
        return name.isEmpty();
    }

    /** The parent name. */
    public FqName e() {
        int dot = name.lastIndexOf('.');
        return new FqName(dot < 0 ? "" : name.substring(0, dot));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FqName && ((FqName) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
